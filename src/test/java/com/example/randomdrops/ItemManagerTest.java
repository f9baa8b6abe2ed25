package com.example.randomdrops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The drops themselves: the item pool, the drop modes and the drops per interval
 */
class ItemManagerTest extends StandInTest {

    Player alice;

    @BeforeEach
    void startDrops() {
        alice = server.join("Alice");
        run("rd add Alice", "rd start");
    }

    /** Get the types of the items Alice has received */
    List<Material> types() {
        return received(alice).stream().map(ItemStack::getType).toList();
    }

    /** One item comes a full interval after start, into the inventory */
    @Test
    void dropComesAfterOneInterval() {
        run("tick 199");
        assertEquals(0, received(alice).size());
        run("tick 1");
        assertEquals(1, alice.getInventory().getContents()[0].getAmount());
        assertEquals("You received: 1x ", alice.getMessages().get(0).substring(0, 17));
    }

    @Test
    void fullInventoryDropsAtFeet() {
        for (int slot = 0; slot < 36; slot++) {
            alice.getInventory().addItem(new ItemStack(Material.STONE, 1));
        }
        run("tick 200");
        assertEquals(1, alice.getWorld().getItemsAt(alice.getLocation()).size());
    }

    @Test
    void dropsPerIntervalSetsTheCount() {
        assertEquals("Drop count must be at least 1!", run("rd drops 0"));
        assertEquals("Drops per interval set to 3!", run("rd drops 3"));
        run("tick 200");
        assertEquals(3, received(alice).size());
        assertEquals(List.of("You received 3 random items!"), alice.getMessages());
    }

    /** Single items of the pool: no air, no non-items, no eggs while off */
    @Test
    void normalModeGivesSingleItemsOfThePool() {
        run("rd drops 60", "tick 200");
        assertTrue(received(alice).stream().allMatch(item -> item.getAmount() == 1));
        List<Material> types = types();
        assertTrue(types.stream().noneMatch(List.of(Material.AIR, Material.WATER,
                Material.COW_SPAWN_EGG, Material.PIG_SPAWN_EGG)::contains));
        assertTrue(types.stream().distinct().count() > 1);
    }

    @Test
    void stacksModeGivesFullStacks() {
        assertEquals("Invalid mode! Use: normal, stacks, or line", run("rd mode diagonal"));
        assertEquals("Drop mode set to stacks!", run("rd mode STACKS"));
        run("rd drops 30", "tick 200");
        assertTrue(received(alice).stream().allMatch(item -> item.getAmount() == item.getType().getMaxStackSize()));
    }

    /** Line mode goes through the pool in order, going on where the last drop stopped */
    @Test
    void lineModeGoesThroughThePoolInOrder() {
        run("rd mode line", "rd drops 3", "tick 200", "rd drops 1", "tick 200", "rd drops 2", "tick 200");
        assertEquals(List.of(Material.STONE, Material.DIAMOND, Material.ENDER_PEARL, Material.DIAMOND_SWORD,
                Material.STONE, Material.DIAMOND), types());
        assertEquals("You received: 1x Diamond Sword", alice.getMessages().get(1));
    }

    /** Spawn eggs join the pool while drop-eggs is on and leave it when it is off */
    @Test
    void eggsOnAndOff() {
        assertEquals("Drop eggs enabled!", run("rd dropeggs on"));
        run("rd mode line", "rd drops 6", "tick 200");
        assertEquals(List.of(Material.COW_SPAWN_EGG, Material.PIG_SPAWN_EGG), types().subList(4, 6));
        assertEquals("Drop eggs disabled!", run("rd dropeggs off"));
        run("tick 200");
        assertTrue(types().subList(6, 12).stream().noneMatch(List.of(Material.COW_SPAWN_EGG,
                Material.PIG_SPAWN_EGG)::contains));
    }
}
