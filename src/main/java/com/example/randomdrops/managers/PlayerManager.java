package com.example.randomdrops.managers;

import com.example.randomdrops.RandomDropsPlugin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Manager for the drop list: the players who receive random drops
 */
public class PlayerManager {

    private final RandomDropsPlugin plugin;
    // Kept in the order players were added, which is the order the player list shows
    private final Set<UUID> dropPlayers = new LinkedHashSet<>();

    public PlayerManager(RandomDropsPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Load the drop list from players.yml; no file means an empty list
     */
    public void loadPlayers() {
        dropPlayers.clear();
        File file = getPlayersFile();
        if (!file.exists()) {
            return;
        }
        for (String id : YamlConfiguration.loadConfiguration(file).getStringList("players")) {
            dropPlayers.add(UUID.fromString(id));
        }
    }

    /**
     * Save the drop list to players.yml
     */
    public void savePlayers() {
        FileConfiguration data = new YamlConfiguration();
        data.set("players", dropPlayers.stream().map(UUID::toString).toList());
        try {
            data.save(getPlayersFile());
        } catch (IOException e) {
            plugin.getLogger().severe("Could not save players.yml: " + e.getMessage());
        }
    }

    /**
     * Add a player to the drop list
     * @return True if added, false if already listed
     */
    public boolean addPlayer(UUID playerId) {
        return dropPlayers.add(playerId);
    }

    /**
     * Remove a player from the drop list
     * @return True if removed, false if not listed
     */
    public boolean removePlayer(UUID playerId) {
        return dropPlayers.remove(playerId);
    }

    /**
     * Get the names of all listed players, online or not
     */
    public List<String> getPlayerNames() {
        List<String> names = new ArrayList<>();
        for (UUID playerId : dropPlayers) {
            // The server knows names only of players who have joined; the UUID stands in otherwise.
            String name = Bukkit.getOfflinePlayer(playerId).getName();
            names.add(name != null ? name : playerId.toString());
        }
        return names;
    }

    /**
     * Get the listed players who are online now
     */
    public List<Player> getOnlineDropPlayers() {
        List<Player> players = new ArrayList<>();
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (dropPlayers.contains(player.getUniqueId())) {
                players.add(player);
            }
        }
        return players;
    }

    /**
     * Get the file the drop list is kept in
     */
    private File getPlayersFile() {
        return new File(plugin.getDataFolder(), "players.yml");
    }
}
