// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.inventory;

/** A player's 36 inventory slots */
public class PlayerInventory {

    private final ItemStack[] slots = new ItemStack[36];

    /** Get the first free slot, or -1 when all are taken */
    public int firstEmpty() {
        for (int slot = 0; slot < slots.length; slot++) {
            if (slots[slot] == null) {
                return slot;
            }
        }
        return -1;
    }

    /** Put the item in the first free slot; it is lost when there is none */
    public void addItem(ItemStack item) {
        int slot = firstEmpty();
        if (slot != -1) {
            slots[slot] = item;
        }
    }

    public ItemStack[] getContents() {
        return slots.clone();
    }
}
