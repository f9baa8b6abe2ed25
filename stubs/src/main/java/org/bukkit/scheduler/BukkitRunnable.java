// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/** A runnable that schedules itself on the server */
public abstract class BukkitRunnable implements Runnable {

    private BukkitTask task;

    /** Run after delay ticks, then every period ticks */
    public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) {
        task = Bukkit.getServer().runTaskTimer(this, delay, period);
        return task;
    }

    /** Stop this runnable's task */
    public void cancel() {
        task.cancel();
    }
}
