package com.example.randomdrops.managers;

import com.example.randomdrops.RandomDropsPlugin;
import com.example.randomdrops.enums.DropMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Manager for the item pool and the items each drop hands out
 */
public class ItemManager {

    private final RandomDropsPlugin plugin;
    private final ConfigManager configManager;
    private final Random random = new Random();

    private List<Material> itemPool = new ArrayList<>();
    // Where LINE mode goes on from at the next call
    private int lineIndex = 0;

    public ItemManager(RandomDropsPlugin plugin, ConfigManager configManager) {
        this.plugin = plugin;
        this.configManager = configManager;
        // Built at once so that drops work right after enable.
        updateItemPool();
    }

    /**
     * Rebuild the item pool: every item but air, and spawn eggs only while drop-eggs is on
     */
    public void updateItemPool() {
        boolean dropEggs = configManager.isDropEggs();
        List<Material> pool = new ArrayList<>();
        for (Material material : Material.values()) {
            if (material.isItem() && material != Material.AIR
                    && (dropEggs || !material.name().endsWith("_SPAWN_EGG"))) {
                pool.add(material);
            }
        }
        itemPool = pool;
        plugin.getLogger().info("Item pool updated: " + pool.size() + " items");
    }

    /**
     * Get items for one drop, chosen by the drop mode in the config at the time of the call
     * @param count Number of item stacks
     * @return The item stacks
     */
    public List<ItemStack> getRandomItems(int count) {
        DropMode mode = configManager.getDropMode();
        List<ItemStack> items = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            switch (mode) {
                case STACKS:
                    Material material = randomMaterial();
                    items.add(new ItemStack(material, material.getMaxStackSize()));
                    break;
                case LINE:
                    // The pool may have shrunk since the last call, e.g. when eggs were turned off.
                    lineIndex = lineIndex % itemPool.size();
                    items.add(new ItemStack(itemPool.get(lineIndex++), 1));
                    break;
                default:
                    items.add(new ItemStack(randomMaterial(), 1));
                    break;
            }
        }

        return items;
    }

    /**
     * Pick a random material from the pool
     */
    private Material randomMaterial() {
        return itemPool.get(random.nextInt(itemPool.size()));
    }
}
