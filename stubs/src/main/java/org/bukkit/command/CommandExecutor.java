// Stand-in for the Bukkit API, written from the plug-in's calls: only the members it uses.
package org.bukkit.command;

/**
 * Runs a command; false asks the server to send the usage text
 */
public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
