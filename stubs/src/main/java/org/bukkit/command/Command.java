// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.command;

/** A command that a plug-in declares */
public class Command {
}
