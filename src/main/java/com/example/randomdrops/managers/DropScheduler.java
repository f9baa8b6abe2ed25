package com.example.randomdrops.managers;

import com.example.randomdrops.RandomDropsPlugin;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

/**
 * Manager for scheduling and executing item drops
 */
public class DropScheduler {

    private final RandomDropsPlugin plugin;
    private final PlayerManager playerManager;
    private final ItemManager itemManager;
    private final ConfigManager configManager;

    private BukkitTask dropTask;
    private boolean running = false;

    /**
     * Creates a new drop scheduler
     * @param plugin Plugin instance
     * @param playerManager Player manager
     * @param itemManager Item manager
     * @param configManager Configuration manager
     */
    public DropScheduler(RandomDropsPlugin plugin, PlayerManager playerManager, ItemManager itemManager, ConfigManager configManager) {
        this.plugin = plugin;
        this.playerManager = playerManager;
        this.itemManager = itemManager;
        this.configManager = configManager;
    }

    /**
     * Start the drop scheduler
     */
    public void start() {
        // Calling start twice does not schedule a second task.
        if (running) {
            return;
        }

        running = true;
        scheduleDropTask();
        plugin.getLogger().info("Drop scheduler started");
    }

    /**
     * Stop the drop scheduler
     */
    public void stop() {
        if (!running) {
            return;
        }

        running = false;
        if (dropTask != null) {
            dropTask.cancel();
            dropTask = null;
        }
        plugin.getLogger().info("Drop scheduler stopped");
    }

    /**
     * Update the drop interval and reschedule the task
     */
    public void updateInterval() {
        // A stopped scheduler is left stopped; it reads the new interval when it is next started.
        if (!running) {
            return;
        }

        stop();
        start();
    }

    /**
     * Schedule the drop task
     */
    private void scheduleDropTask() {
        // The interval is read only when the task is scheduled, so a changed value takes effect
        // only through updateInterval() or a restart. It is both the delay and the period, so the
        // first drop comes one full interval after start, e.g. 200 ticks = 10 seconds.
        int interval = configManager.getDropInterval();

        dropTask = new BukkitRunnable() {
            @Override
            public void run() {
                // Cancels itself if a run still fires after the scheduler has been stopped.
                if (!running) {
                    cancel();
                    return;
                }

                performDrops();
            }
        }.runTaskTimer(plugin, interval, interval);
    }

    /**
     * Perform item drops for all players who should receive drops
     */
    private void performDrops() {
        // Get all online players who should receive drops
        List<Player> onlinePlayers = playerManager.getOnlineDropPlayers();

        if (onlinePlayers.isEmpty()) {
            return;
        }

        // Number of items to drop for each player
        int dropsPerInterval = configManager.getDropsPerInterval();

        for (Player player : onlinePlayers) {
            // Get random items for this player
            List<ItemStack> items = itemManager.getRandomItems(dropsPerInterval);

            // Give the items to the player
            for (ItemStack item : items) {
                // Try to add to inventory, or drop naturally if inventory is full
                if (player.getInventory().firstEmpty() != -1) {
                    player.getInventory().addItem(item);
                } else {
                    player.getWorld().dropItemNaturally(player.getLocation(), item);
                }
            }

            // Notify player
            if (dropsPerInterval == 1) {
                // With one drop, the message names the amount and material of that item. Otherwise
                // it gives only the number of drops.
                player.sendMessage(ChatColor.GREEN + "You received: " + ChatColor.WHITE + items.get(0).getAmount() + "x " +
                    formatMaterialName(items.get(0).getType()));
            } else {
                player.sendMessage(ChatColor.GREEN + "You received " + ChatColor.WHITE + dropsPerInterval + ChatColor.GREEN + " random items!");
            }
        }
    }

    /**
     * Format a material name for display
     * @param material Material to format
     * @return Formatted name
     */
    private String formatMaterialName(Material material) {
        // For example, DIAMOND_SWORD becomes "diamond sword", and the loop below turns it into
        // "Diamond Sword".
        String name = material.name().toLowerCase().replace("_", " ");
        String[] words = name.split(" ");
        StringBuilder formatted = new StringBuilder();

        for (String word : words) {
            if (formatted.length() > 0) {
                formatted.append(" ");
            }
            formatted.append(word.substring(0, 1).toUpperCase())
                    .append(word.substring(1));
        }

        return formatted.toString();
    }

    /**
     * Check if the scheduler is running
     * @return True if running
     */
    public boolean isRunning() {
        return running;
    }
}
