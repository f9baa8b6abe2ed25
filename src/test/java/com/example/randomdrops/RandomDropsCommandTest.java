/*
 * Tests the plug-in's enable and disable and the /rd subcommands, run from the console or as a
 * joined player. It covers the config written at enable, the help text, the op check, the start
 * and stop messages, timer checks and rescheduling, and tab completion. Each test begins on a new
 * server in its own temporary plugins folder.
 */
package com.example.randomdrops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/**
 * Enable, disable and the /rd subcommands that steer the scheduler
 */
class RandomDropsCommandTest extends StandInTest {

    /** Enable writes all four keys and keeps the values already in the file */
    @Test
    void enableWritesConfigKeepingExistingValues() throws Exception {
        File file = new File(plugins, "RandomDrops/config.yml");
        // The default of 0 makes a missing key fail the check instead of matching by chance.
        assertEquals(200, YamlConfiguration.loadConfiguration(file).getInt("drop-interval", 0));
        server.stop();
        // Only two of the four keys are written, so the next enable must keep these values and add
        // the other two.
        Files.writeString(file.toPath(), "drop-interval: 40\ndrop-mode: LINE\n");
        start();

        FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        assertEquals(40, config.getInt("drop-interval", 0));
        assertEquals("LINE", config.getString("drop-mode", null));
        assertTrue(config.contains("drop-eggs") && config.contains("drops-per-interval"));
    }

    @Test
    void helpForNoArgumentsAndUnknownSubcommand() {
        run("rd", "rd fly");
        List<String> messages = server.getConsole().getMessages();
        // Both commands print the same ten-line help, so index 10 is the second header and 19 its
        // last line.
        assertEquals(20, messages.size());
        assertEquals("=== Random Drops Commands ===", messages.get(10));
        assertEquals("/rd drops <number> - Set drops per interval", messages.get(19));
    }

    /** A player who is not op is refused before any argument is read */
    @Test
    void nonOpIsRefusedUntilOpped() {
        Player bob = server.join("Bob");
        // Bob is not op, so only the refusal arrives and the arguments are never answered.
        server.console("as Bob rd set timer 5");
        assertEquals(List.of("You don't have permission to use this command!"), bob.getMessages());
        run("op Bob", "as Bob rd start");
        // Index 1, because index 0 is the earlier refusal.
        assertEquals("Random drops started!", bob.getMessages().get(1));
    }

    @Test
    void startAndStopSayWhenNothingChanges() {
        assertEquals("Random drops are not running!", run("rd stop"));
        assertEquals("Random drops started!", run("rd start"));
        assertEquals("Random drops are already running!", run("rd start"));
        assertEquals("Random drops stopped!", run("rd stop"));
    }

    /** A new timer applies at once to a running scheduler; bad values leave it as it is */
    @Test
    void setTimerReschedulesAndRefusesBadValues() {
        run("join Alice", "rd add Alice", "rd start");
        assertEquals("Drop timer set to 20 ticks!", run("rd set timer 20"));
        assertEquals("Timer must be at least 1 tick!", run("rd set timer 0"));
        assertEquals("Invalid number!", run("rd set timer abc"));
        // 3000000000 is above the int maximum of 2147483647, so it is refused like text.
        assertEquals("Invalid number!", run("rd set timer 3000000000"));
        // With the old 200-tick timer still in force no item would come yet, so one item proves
        // the new timer of 20 took effect and the refused values left it unchanged.
        run("tick 20");
        assertEquals(1, received(Bukkit.getPlayer("Alice")).size());
    }

    @Test
    void tabCompletesSubcommandsAndTheirArguments() {
        server.join("Alice");
        assertEquals(9, server.tabComplete("rd ").size());
        // Matching ignores case, and both suggestions come back in lower case.
        assertEquals(List.of("start", "stop"), server.tabComplete("rd ST"));
        assertEquals(List.of("Alice"), server.tabComplete("rd remove a"));
        assertEquals(List.of("stacks"), server.tabComplete("rd mode s"));
        // A number argument gets no suggestions.
        assertEquals(List.of(), server.tabComplete("rd set timer "));
    }

    /** Disable stops the scheduler; the saved drop list is PlayerManagerTest's */
    @Test
    void disableStopsDrops() {
        Player alice = server.join("Alice");
        run("rd add Alice", "rd start");
        server.stop();
        // 400 ticks covers two default intervals, so any item at all would mean the drop task
        // outlived the disable.
        server.tick(400);
        assertEquals(0, received(alice).size());
    }
}
