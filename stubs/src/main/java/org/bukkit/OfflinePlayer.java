// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit;

import java.util.UUID;

/** A player the server knows by UUID, online or not */
public class OfflinePlayer {

    private final UUID id;
    private final String name;

    public OfflinePlayer(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public UUID getUniqueId() {
        return id;
    }

    /** Null when the server has never seen this player */
    public String getName() {
        return name;
    }
}
