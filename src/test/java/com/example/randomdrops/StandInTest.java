package com.example.randomdrops;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Starts the plug-in on the stand-in server, from plugin.yml on the test class path
 */
abstract class StandInTest {

    @TempDir
    File plugins;
    StandInServer server;

    @BeforeEach
    void start() throws ReflectiveOperationException {
        server = new StandInServer(plugins, getClass().getClassLoader());
    }

    /**
     * Run console lines and return the console's last message, or null when it has none
     */
    String run(String... lines) {
        for (String line : lines) {
            server.console(line);
        }
        List<String> messages = server.getConsole().getMessages();
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /**
     * Get what a player carries, then what lies at their feet
     */
    static List<ItemStack> received(Player player) {
        List<ItemStack> items = new ArrayList<>(Arrays.stream(player.getInventory().getContents())
                .filter(Objects::nonNull).toList());
        items.addAll(player.getWorld().getItemsAt(player.getLocation()));
        return items;
    }
}
