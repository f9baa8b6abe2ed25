// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

import standin.StandInServer;

/** A player who has joined: a command sender with an inventory and a place in the world */
public class Player extends OfflinePlayer implements CommandSender {

    private final Location location;
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<String> messages = new ArrayList<>();
    private boolean op;

    public Player(UUID id, String name, Location location) {
        super(id, name);
        this.location = location;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /** True for an op only, as the plug-in's one permission defaults to op */
    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        StandInServer.deliver(getName(), message, messages);
    }

    /** Get the messages this player has received, colour codes removed */
    public List<String> getMessages() {
        return messages;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public World getWorld() {
        return location.world();
    }

    public Location getLocation() {
        return location;
    }
}
