// Stand-in for the Bukkit API, written from the plug-in's calls: only the members it uses.
package org.bukkit.command;

import java.util.List;

/**
 * Suggests completions for a partly typed command
 */
public interface TabCompleter {

    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
