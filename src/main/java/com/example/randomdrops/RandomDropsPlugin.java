/*
 * Starts and shuts down the plugin. On enable it loads the config, then builds the player, item
 * and scheduler managers that share it. It registers the /rd executor and then loads saved
 * players. On disable it stops the scheduler, then saves players and config. The static instance
 * and the getters hand the same manager objects to other code.
 */
package com.example.randomdrops;

import com.example.randomdrops.commands.RandomDropsCommand;
import com.example.randomdrops.managers.ConfigManager;
import com.example.randomdrops.managers.DropScheduler;
import com.example.randomdrops.managers.ItemManager;
import com.example.randomdrops.managers.PlayerManager;

import org.bukkit.plugin.java.JavaPlugin;

public class RandomDropsPlugin extends JavaPlugin {
    
    /**
     * Assigned at the start of onEnable, so getInstance returns null before the plugin is enabled.
     */
    private static RandomDropsPlugin instance;
    private PlayerManager playerManager;
    private ItemManager itemManager;
    private DropScheduler dropScheduler;
    private ConfigManager configManager;
    
    @Override
    public void onEnable() {
        instance = this;
        
        // Initialize managers
        this.configManager = new ConfigManager(this);
        // Loaded before ItemManager and DropScheduler are constructed, since both receive this
        // configManager.
        configManager.loadConfig();
        
        this.playerManager = new PlayerManager(this);
        this.itemManager = new ItemManager(this, configManager);
        this.dropScheduler = new DropScheduler(this, playerManager, itemManager, configManager);
        
        // Register commands
        getCommand("rd").setExecutor(new RandomDropsCommand(this, playerManager, dropScheduler, configManager, itemManager));
        
        // Load saved data
        playerManager.loadPlayers();
        
        getLogger().info("RandomDrops plugin has been enabled!");
    }
    
    @Override
    public void onDisable() {
        // Each field is null-checked because onDisable can run after an onEnable that threw before
        // assigning it.
        if (dropScheduler != null) {
            dropScheduler.stop();
        }
        if (playerManager != null) {
            playerManager.savePlayers();
        }
        if (configManager != null) {
            configManager.saveConfig();
        }
        
        getLogger().info("RandomDrops plugin has been disabled!");
    }
    
    public static RandomDropsPlugin getInstance() {
        return instance;
    }
    
    public PlayerManager getPlayerManager() {
        return playerManager;
    }
    
    public ItemManager getItemManager() {
        return itemManager;
    }
    
    public DropScheduler getDropScheduler() {
        return dropScheduler;
    }
    
    public ConfigManager getConfigManager() {
        return configManager;
    }
}
