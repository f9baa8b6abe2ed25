// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

/** A world that keeps the items dropped on its ground */
public class World {

    private final Map<Location, List<ItemStack>> ground = new HashMap<>();

    /** Leave an item on the ground at a location */
    public void dropItemNaturally(Location location, ItemStack item) {
        ground.computeIfAbsent(location, key -> new ArrayList<>()).add(item);
    }

    /** Get the items lying at a location */
    public List<ItemStack> getItemsAt(Location location) {
        return ground.getOrDefault(location, List.of());
    }
}
