// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.scheduler;

/** A scheduled task */
public interface BukkitTask {

    void cancel();
}
