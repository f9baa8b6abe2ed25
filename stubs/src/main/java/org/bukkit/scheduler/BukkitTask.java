// Stand-in for the Bukkit API, written from the plug-in's calls: only the members it uses.
package org.bukkit.scheduler;

/**
 * A scheduled task
 */
public interface BukkitTask {

    void cancel();
}
