// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.command;

/** Runs a command; false asks the server to send the usage text */
public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
