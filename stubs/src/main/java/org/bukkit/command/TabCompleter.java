// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.command;

import java.util.List;

/** Suggests completions for a partly typed command */
public interface TabCompleter {

    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
