// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.inventory;

import org.bukkit.Material;

/** An amount of one material */
public class ItemStack {

    private final Material type;
    private final int amount;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public String toString() {
        return amount + "x " + type;
    }
}
