/*
 * Handles the /rd command and its tab completion. onCommand checks permission, lowercases the
 * first argument and switches on it. Each branch checks that its required arguments are present,
 * then validates and passes the values to the player, scheduler, config or item manager. Every
 * outcome is reported to the sender as a coloured chat message. onTabComplete offers subcommand
 * names or second-word values and keeps only those starting with what was typed.
 */
package com.example.randomdrops.commands;

import com.example.randomdrops.RandomDropsPlugin;
import com.example.randomdrops.enums.DropMode;
import com.example.randomdrops.managers.ConfigManager;
import com.example.randomdrops.managers.DropScheduler;
import com.example.randomdrops.managers.ItemManager;
import com.example.randomdrops.managers.PlayerManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class RandomDropsCommand implements CommandExecutor, TabCompleter {
    
    private final RandomDropsPlugin plugin;
    private final PlayerManager playerManager;
    private final DropScheduler dropScheduler;
    private final ConfigManager configManager;
    private final ItemManager itemManager;
    
    public RandomDropsCommand(RandomDropsPlugin plugin, PlayerManager playerManager, 
                             DropScheduler dropScheduler, ConfigManager configManager,
                             ItemManager itemManager) {
        this.plugin = plugin;
        this.playerManager = playerManager;
        this.dropScheduler = dropScheduler;
        this.configManager = configManager;
        this.itemManager = itemManager;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Checked before everything else, so a sender without the permission cannot even see the
        // help text.
        if (!sender.hasPermission("randomdrops.use")) {
            sender.sendMessage(ChatColor.RED + "You don't have permission to use this command!");
            return true;
        }
        
        if (args.length == 0) {
            sendHelp(sender);
            return true;
        }
        
        // Lowercasing lets "/rd START" match the "start" case.
        String subCommand = args[0].toLowerCase();
        
        switch (subCommand) {
            case "start":
                // The isRunning check means start is never called on a running scheduler, and stop
                // below is never called on a stopped one.
                if (dropScheduler.isRunning()) {
                    sender.sendMessage(ChatColor.YELLOW + "Random drops are already running!");
                } else {
                    dropScheduler.start();
                    sender.sendMessage(ChatColor.GREEN + "Random drops started!");
                }
                break;
                
            case "stop":
                if (!dropScheduler.isRunning()) {
                    sender.sendMessage(ChatColor.YELLOW + "Random drops are not running!");
                } else {
                    dropScheduler.stop();
                    sender.sendMessage(ChatColor.RED + "Random drops stopped!");
                }
                break;
                
            case "add":
                // args[1] is read only after this length check. Any words after the player name
                // are ignored.
                if (args.length < 2) {
                    sender.sendMessage(ChatColor.RED + "Usage: /rd add <player>");
                    return true;
                }
                handleAddPlayer(sender, args[1]);
                break;
                
            case "remove":
                if (args.length < 2) {
                    sender.sendMessage(ChatColor.RED + "Usage: /rd remove <player>");
                    return true;
                }
                handleRemovePlayer(sender, args[1]);
                break;
                
            case "playerlist":
                handlePlayerList(sender);
                break;
                
            case "set":
                // "timer" is the only accepted setting, matched case-insensitively. For example,
                // "/rd set timer" with no value and "/rd set speed 5" both get the usage message.
                if (args.length >= 3 && args[1].equalsIgnoreCase("timer")) {
                    handleSetTimer(sender, args[2]);
                } else {
                    sender.sendMessage(ChatColor.RED + "Usage: /rd set timer <ticks>");
                    return true;
                }
                break;
                
            case "dropeggs":
                if (args.length < 2) {
                    sender.sendMessage(ChatColor.RED + "Usage: /rd dropeggs <on/off>");
                    return true;
                }
                handleDropEggs(sender, args[1]);
                break;
                
            case "mode":
                if (args.length < 2) {
                    sender.sendMessage(ChatColor.RED + "Usage: /rd mode <normal/stacks/line>");
                    return true;
                }
                handleMode(sender, args[1]);
                break;
                
            case "drops":
                if (args.length < 2) {
                    sender.sendMessage(ChatColor.RED + "Usage: /rd drops <number>");
                    return true;
                }
                handleDrops(sender, args[1]);
                break;
                
            // An unknown subcommand falls back to the help listing instead of an error.
            default:
                sendHelp(sender);
                break;
        }
        
        // Returning true on every path, including usage errors, stops Bukkit from also printing
        // the command's registered usage text.
        return true;
    }
    
    private void handleAddPlayer(CommandSender sender, String playerName) {
        // Bukkit.getPlayer resolves only online players, so an offline name yields null and
        // "Player not found!".
        Player target = Bukkit.getPlayer(playerName);
        if (target == null) {
            sender.sendMessage(ChatColor.RED + "Player not found!");
            return;
        }
        
        // Entries are keyed by UUID rather than name. A false result is reported as the player
        // already being listed.
        if (playerManager.addPlayer(target.getUniqueId())) {
            sender.sendMessage(ChatColor.GREEN + "Added " + target.getName() + " to the drop list!");
        } else {
            sender.sendMessage(ChatColor.YELLOW + target.getName() + " is already in the drop list!");
        }
    }
    
    private void handleRemovePlayer(CommandSender sender, String playerName) {
        Player target = Bukkit.getPlayer(playerName);
        if (target == null) {
            sender.sendMessage(ChatColor.RED + "Player not found!");
            return;
        }
        
        // A false result from removePlayer is reported as the player not being in the list.
        if (playerManager.removePlayer(target.getUniqueId())) {
            sender.sendMessage(ChatColor.GREEN + "Removed " + target.getName() + " from the drop list!");
        } else {
            sender.sendMessage(ChatColor.YELLOW + target.getName() + " is not in the drop list!");
        }
    }
    
    private void handlePlayerList(CommandSender sender) {
        List<String> playerNames = playerManager.getPlayerNames();
        // An empty list gets its own message, because joining no names would print a bare label.
        if (playerNames.isEmpty()) {
            sender.sendMessage(ChatColor.YELLOW + "No players in the drop list!");
        } else {
            sender.sendMessage(ChatColor.GREEN + "Players in drop list: " + String.join(", ", playerNames));
        }
    }
    
    private void handleSetTimer(CommandSender sender, String ticksStr) {
        try {
            // parseInt throws NumberFormatException on non-numeric text or values outside int
            // range; the catch below reports both as "Invalid number!". For example, "20" sets 20
            // ticks, "0" is rejected by the check below, and "abc" is invalid.
            int ticks = Integer.parseInt(ticksStr);
            if (ticks < 1) {
                sender.sendMessage(ChatColor.RED + "Timer must be at least 1 tick!");
                return;
            }
            
            // The interval is stored in the config before updateInterval is called on the
            // scheduler.
            configManager.setDropInterval(ticks);
            dropScheduler.updateInterval();
            sender.sendMessage(ChatColor.GREEN + "Drop timer set to " + ticks + " ticks!");
        } catch (NumberFormatException e) {
            sender.sendMessage(ChatColor.RED + "Invalid number!");
        }
    }
    
    private void handleDropEggs(CommandSender sender, String toggle) {
        // Only "on" or "true" enables, in any case. Every other word disables, so "yes" or a typo
        // such as "onn" turns eggs off.
        boolean enable = toggle.equalsIgnoreCase("on") || toggle.equalsIgnoreCase("true");
        configManager.setDropEggs(enable);
        // The item pool is rebuilt right after the egg setting changes.
        itemManager.updateItemPool();
        sender.sendMessage(ChatColor.GREEN + "Drop eggs " + (enable ? "enabled" : "disabled") + "!");
    }
    
    private void handleMode(CommandSender sender, String modeStr) {
        try {
            // Uppercasing maps user input to the enum constant name, for example "stacks" becomes
            // STACKS. An unmatched name makes valueOf throw IllegalArgumentException, which is
            // caught below.
            DropMode mode = DropMode.valueOf(modeStr.toUpperCase());
            configManager.setDropMode(mode);
            // The stored constant's name is lowercased for display, so the reply echoes the form
            // the user typed.
            sender.sendMessage(ChatColor.GREEN + "Drop mode set to " + mode.name().toLowerCase() + "!");
        } catch (IllegalArgumentException e) {
            sender.sendMessage(ChatColor.RED + "Invalid mode! Use: normal, stacks, or line");
        }
    }
    
    private void handleDrops(CommandSender sender, String dropsStr) {
        try {
            int drops = Integer.parseInt(dropsStr);
            // Values below 1 are rejected. There is no upper limit, so any positive int up to
            // Integer.MAX_VALUE is accepted.
            if (drops < 1) {
                sender.sendMessage(ChatColor.RED + "Drop count must be at least 1!");
                return;
            }
            
            // Unlike the timer, no scheduler or item manager call follows this change; only the
            // config value is updated.
            configManager.setDropsPerInterval(drops);
            sender.sendMessage(ChatColor.GREEN + "Drops per interval set to " + drops + "!");
        } catch (NumberFormatException e) {
            sender.sendMessage(ChatColor.RED + "Invalid number!");
        }
    }
    
    /**
     * Lists the same subcommands that onCommand's switch handles, in the same order.
     */
    private void sendHelp(CommandSender sender) {
        sender.sendMessage(ChatColor.GOLD + "=== Random Drops Commands ===");
        sender.sendMessage(ChatColor.YELLOW + "/rd start" + ChatColor.WHITE + " - Start random drops");
        sender.sendMessage(ChatColor.YELLOW + "/rd stop" + ChatColor.WHITE + " - Stop random drops");
        sender.sendMessage(ChatColor.YELLOW + "/rd add <player>" + ChatColor.WHITE + " - Add player to drop list");
        sender.sendMessage(ChatColor.YELLOW + "/rd remove <player>" + ChatColor.WHITE + " - Remove player from drop list");
        sender.sendMessage(ChatColor.YELLOW + "/rd playerlist" + ChatColor.WHITE + " - Show players in drop list");
        sender.sendMessage(ChatColor.YELLOW + "/rd set timer <ticks>" + ChatColor.WHITE + " - Set drop interval");
        sender.sendMessage(ChatColor.YELLOW + "/rd dropeggs <on/off>" + ChatColor.WHITE + " - Toggle spawn eggs");
        sender.sendMessage(ChatColor.YELLOW + "/rd mode <normal/stacks/line>" + ChatColor.WHITE + " - Set drop mode");
        sender.sendMessage(ChatColor.YELLOW + "/rd drops <number>" + ChatColor.WHITE + " - Set drops per interval");
    }
    
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // All candidates are collected first, and a single prefix filter is applied at the end.
        List<String> completions = new ArrayList<>();
        
        // One argument means the first word is still being typed, so all nine subcommand names are
        // candidates.
        if (args.length == 1) {
            completions.addAll(Arrays.asList("start", "stop", "add", "remove", "playerlist", "set", "dropeggs", "mode", "drops"));
        } else if (args.length == 2) {
            String subCommand = args[0].toLowerCase();
            // Subcommands not listed here, such as "drops" or "set"'s third word, get no
            // suggestions. The same applies to any third or later argument.
            switch (subCommand) {
                case "add":
                case "remove":
                    // Add online players
                    for (Player player : Bukkit.getOnlinePlayers()) {
                        completions.add(player.getName());
                    }
                    break;
                case "set":
                    completions.add("timer");
                    break;
                case "dropeggs":
                    completions.addAll(Arrays.asList("on", "off"));
                    break;
                case "mode":
                    completions.addAll(Arrays.asList("normal", "stacks", "line"));
                    break;
            }
        }
        
        // Keeps candidates whose lowercased form starts with the lowercased last argument. For
        // example, "/rd mo" gives args ["mo"], so only "mode" survives. A just-typed space makes
        // the last argument empty, which matches every candidate. Stream.toList returns an
        // unmodifiable list.
        return completions.stream()
                .filter(completion -> completion.toLowerCase().startsWith(args[args.length - 1].toLowerCase()))
                .toList();
    }
}
