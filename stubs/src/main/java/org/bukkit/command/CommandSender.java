// Stand-in for the Bukkit API, written from the plug-in's calls: only the members it uses.
package org.bukkit.command;

/**
 * Whoever runs a command: a player or the console
 */
public interface CommandSender {

    void sendMessage(String message);

    boolean hasPermission(String permission);
}
