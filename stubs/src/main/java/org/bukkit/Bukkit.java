// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;

import standin.StandInServer;

/** Static access to the running server */
public final class Bukkit {

    private static StandInServer server;

    private Bukkit() {
    }

    /** Set the server that the static methods answer for */
    public static void setServer(StandInServer newServer) {
        server = newServer;
    }

    /** Get the running server */
    public static StandInServer getServer() {
        return server;
    }

    /** Find an online player by name, ignoring case */
    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }

    /** Get the players who are online now */
    public static Collection<? extends Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    /** Get a player the server has seen, or one with no name */
    public static OfflinePlayer getOfflinePlayer(UUID id) {
        return server.getOfflinePlayer(id);
    }
}
