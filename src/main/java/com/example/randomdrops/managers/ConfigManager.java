package com.example.randomdrops.managers;

import com.example.randomdrops.RandomDropsPlugin;
import com.example.randomdrops.enums.DropMode;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Manager for plugin configuration
 */
public class ConfigManager {

    private final RandomDropsPlugin plugin;
    private FileConfiguration config;

    // Default values
    private static final int DEFAULT_DROP_INTERVAL = 200; // 10 seconds (20 ticks = 1 second)
    private static final boolean DEFAULT_DROP_EGGS = false;
    private static final DropMode DEFAULT_DROP_MODE = DropMode.NORMAL;
    private static final int DEFAULT_DROPS_PER_INTERVAL = 1;

    public ConfigManager(RandomDropsPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Load the configuration from file
     */
    public void loadConfig() {
        // Writes the bundled config.yml only when no file exists yet, so an existing file keeps
        // its values.
        plugin.saveDefaultConfig();
        config = plugin.getConfig();

        // Set defaults if not present
        if (!config.contains("drop-interval")) {
            config.set("drop-interval", DEFAULT_DROP_INTERVAL);
        }
        if (!config.contains("drop-eggs")) {
            config.set("drop-eggs", DEFAULT_DROP_EGGS);
        }
        if (!config.contains("drop-mode")) {
            config.set("drop-mode", DEFAULT_DROP_MODE.name());
        }
        if (!config.contains("drops-per-interval")) {
            config.set("drops-per-interval", DEFAULT_DROPS_PER_INTERVAL);
        }

        // Persists any defaults filled in above, so the file on disk always lists all four keys
        // after loading.
        saveConfig();
        plugin.getLogger().info("Configuration loaded");
    }

    /**
     * Save the configuration to file
     */
    public void saveConfig() {
        plugin.saveConfig();
    }

    /**
     * Get the config
     */
    private FileConfiguration getConfig() {
        // Every getter and setter goes through here, so all of them throw until loadConfig() has
        // run.
        if (config == null) {
            throw new IllegalStateException("Config has not been loaded. Call loadConfig() first.");
        }
        return config;
    }

    /**
     * Get the drop interval in ticks
     */
    public int getDropInterval() {
        // The default applies when the key is missing or its value is not a number.
        return getConfig().getInt("drop-interval", DEFAULT_DROP_INTERVAL);
    }

    /**
     * Set the drop interval in ticks
     */
    public void setDropInterval(int interval) {
        // Each setter writes the whole file to disk immediately.
        getConfig().set("drop-interval", interval);
        saveConfig();
    }

    /**
     * Get whether to include eggs in random drops
     */
    public boolean isDropEggs() {
        return getConfig().getBoolean("drop-eggs", DEFAULT_DROP_EGGS);
    }

    /**
     * Set whether to include eggs in random drops
     */
    public void setDropEggs(boolean dropEggs) {
        getConfig().set("drop-eggs", dropEggs);
        saveConfig();
    }

    /**
     * Get the drop mode
     */
    public DropMode getDropMode() {
        try {
            // The stored text must match a constant name exactly, case included; any other value
            // falls back to NORMAL instead of failing.
            return DropMode.valueOf(getConfig().getString("drop-mode", DEFAULT_DROP_MODE.name()));
        } catch (IllegalArgumentException e) {
            return DEFAULT_DROP_MODE;
        }
    }

    /**
     * Set the drop mode
     */
    public void setDropMode(DropMode mode) {
        getConfig().set("drop-mode", mode.name());
        saveConfig();
    }

    /**
     * Get the number of items to drop on each interval
     */
    public int getDropsPerInterval() {
        return getConfig().getInt("drops-per-interval", DEFAULT_DROPS_PER_INTERVAL);
    }

    /**
     * Set the number of items to drop on each interval
     */
    public void setDropsPerInterval(int drops) {
        getConfig().set("drops-per-interval", drops);
        saveConfig();
    }
}
