// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit;

/** A place in a world */
public record Location(World world, double x, double y, double z) {
}
