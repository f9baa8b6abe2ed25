// Stand-in for the Bukkit API, written from the plug-in's calls: only the members it uses.
package org.bukkit;

/**
 * A place in a world
 */
public record Location(World world, double x, double y, double z) {
}
