// Stand-in for the Bukkit API, written from the plug-in's calls: only the members it uses.
package org.bukkit.command;

/**
 * A command that a plug-in declares
 */
public class Command {
}
