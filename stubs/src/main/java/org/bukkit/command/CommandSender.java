// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.command;

/** Whoever runs a command: a player or the console */
public interface CommandSender {

    void sendMessage(String message);

    boolean hasPermission(String permission);
}
