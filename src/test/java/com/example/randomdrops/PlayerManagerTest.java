/*
 * Checks the drop list through console commands: adding and removing with their refusals, the
 * order and names the list shows, what survives a server stop and fresh start, and that drops
 * reach only listed players who are online.
 */
package com.example.randomdrops;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/**
 * The drop list: /rd add, /rd remove, /rd playerlist, who receives drops, and restarts
 */
class PlayerManagerTest extends StandInTest {

    @Test
    void addRemoveAndListWithTheirRefusals() {
        run("join Alice", "join Bob");
        assertEquals("No players in the drop list!", run("rd playerlist"));
        assertEquals("Added Alice to the drop list!", run("rd add Alice"));
        // The lower-case name still finds Alice, so the add is refused as a duplicate instead of
        // adding a second entry.
        assertEquals("Alice is already in the drop list!", run("rd add alice"));
        assertEquals("Player not found!", run("rd add Carol"));
        assertEquals("Usage: /rd add <player>", run("rd add"));
        run("rd add Bob");
        // Names come out in the order the players were added.
        assertEquals("Players in drop list: Alice, Bob", run("rd playerlist"));
        assertEquals("Removed Bob from the drop list!", run("rd remove Bob"));
        assertEquals("Bob is not in the drop list!", run("rd remove Bob"));
        assertEquals("Players in drop list: Alice", run("rd playerlist"));
    }

    /** After a restart the list is the same; names come back as players join */
    @Test
    void listSurvivesRestart() throws Exception {
        Player alice = server.join("Alice");
        Player bob = server.join("Bob");
        run("rd add Alice", "rd add Bob");
        server.stop();
        start();

        // The fresh server has not yet seen Alice or Bob join, so it knows no names and each entry
        // falls back to its UUID.
        assertEquals("Players in drop list: " + alice.getUniqueId() + ", " + bob.getUniqueId(),
                run("rd playerlist"));
        // Only Alice rejoins, so only her entry turns back into a name while Bob stays a UUID.
        assertEquals("Players in drop list: Alice, " + bob.getUniqueId(), run("join Alice", "rd playerlist"));
    }

    @Test
    void onlyListedPlayersWhoAreOnlineReceiveDrops() {
        Player alice = server.join("Alice");
        Player bob = server.join("Bob");
        Player carol = server.join("Carol");
        // Bob is listed but leaves before start, and Carol is online but never listed, so after
        // one 200-tick interval only Alice should hold an item.
        run("rd add Alice", "rd add Bob", "quit Bob", "rd start", "tick 200");

        assertEquals(1, received(alice).size());
        assertEquals(0, received(bob).size());
        assertEquals(0, received(carol).size());
    }
}
