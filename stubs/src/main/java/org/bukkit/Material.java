// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit;

/** A short list standing for the game's materials */
public enum Material {
    AIR(64, true), STONE(64, true), DIAMOND(64, true), ENDER_PEARL(16, true), DIAMOND_SWORD(1, true),
    WATER(64, false), COW_SPAWN_EGG(64, true), PIG_SPAWN_EGG(64, true);

    private final int maxStackSize;
    private final boolean item;

    Material(int maxStackSize, boolean item) {
        this.maxStackSize = maxStackSize;
        this.item = item;
    }

    /** Get how many of this material fit in one stack */
    public int getMaxStackSize() {
        return maxStackSize;
    }

    /** Check whether this material can be held as an item */
    public boolean isItem() {
        return item;
    }
}
