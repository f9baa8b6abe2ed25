// Stand-in for a Minecraft server: it loads one plug-in as a server does and runs console lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

/** A server with one world, one plug-in, players who join by name and a tick-driven scheduler */
public class StandInServer {

    private final JavaPlugin plugin;
    private final World world = new World();
    // Every player who has joined since the start, by lowercase name
    private final Map<String, Player> known = new HashMap<>();
    private final List<Player> online = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private final Console console = new Console();
    private long currentTick;

    /**
     * Load the plug-in whose plugin.yml the loader serves, with its data in pluginsFolder, and
     * enable it
     */
    @SuppressWarnings("unchecked")
    public StandInServer(File pluginsFolder, ClassLoader loader) throws ReflectiveOperationException {
        Bukkit.setServer(this);
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        Map<String, PluginCommand> commands = new HashMap<>();
        ((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, entry) ->
                commands.put(name, new PluginCommand((String) entry.get("usage"))));
        String name = (String) description.get("name");
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
                .getDeclaredConstructor().newInstance();
        plugin.init(name, new File(pluginsFolder, name), commands);
        plugin.onEnable();
    }

    /** Run one console line: join, quit, op, tick, as, tab, inv, or else a command */
    public void console(String line) {
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "join":
                join(rest);
                break;
            case "quit":
                online.remove(getPlayer(rest));
                break;
            case "op":
                known.get(rest.toLowerCase()).setOp(true);
                break;
            case "tick":
                tick(Integer.parseInt(rest));
                break;
            case "as":
                String[] asWords = rest.split(" ", 2);
                dispatch(getPlayer(asWords[0]), asWords[1]);
                break;
            case "tab":
                System.out.println("[tab] " + String.join(", ", tabComplete(rest)));
                break;
            case "inv":
                Player player = getPlayer(rest);
                System.out.println("[inv] " + player.getName() + " carries "
                        + Arrays.stream(player.getInventory().getContents()).filter(Objects::nonNull).toList()
                        + ", at their feet " + world.getItemsAt(player.getLocation()));
                break;
            default:
                dispatch(console, line);
                break;
        }
    }

    /** Run a typed command line, such as "rd start", as the sender */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        PluginCommand command = plugin.getCommand(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** Get the console's completions for a partly typed command line, such as "rd mode s" */
    public List<String> tabComplete(String line) {
        String[] words = line.split(" ", -1);
        return plugin.getCommand(words[0].toLowerCase())
                .tabComplete(console, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** Bring a player online; the same name gets the same UUID in every run */
    public Player join(String name) {
        Player player = known.computeIfAbsent(name.toLowerCase(), key -> new Player(
                UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name,
                new Location(world, known.size(), 64, 0)));
        if (!online.contains(player)) {
            online.add(player);
        }
        return player;
    }

    /** Find an online player by name, ignoring case */
    public Player getPlayer(String name) {
        return online.stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public List<Player> getOnlinePlayers() {
        return List.copyOf(online);
    }

    /** Get a player who has joined since the start, or one with no name */
    public OfflinePlayer getOfflinePlayer(UUID id) {
        return known.values().stream().filter(player -> player.getUniqueId().equals(id))
                .findFirst().map(OfflinePlayer.class::cast).orElseGet(() -> new OfflinePlayer(id, null));
    }

    public Console getConsole() {
        return console;
    }

    /** Advance the server by count ticks, 20 a second, running the tasks that fall due */
    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            currentTick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (!task.cancelled && task.nextRun <= currentTick) {
                    task.nextRun = currentTick + task.period;
                    task.runnable.run();
                }
            }
            tasks.removeIf(task -> task.cancelled);
        }
    }

    /** Schedule a runnable to run after delay ticks, then every period ticks */
    public BukkitTask runTaskTimer(Runnable runnable, long delay, long period) {
        Task task = new Task(runnable, currentTick + delay, period);
        tasks.add(task);
        return task;
    }

    /** Disable the plug-in, as a server does when it shuts down */
    public void stop() {
        plugin.onDisable();
    }

    /** Print a message with its receiver's name and colour codes removed, and keep it */
    public static void deliver(String receiver, String message, List<String> kept) {
        String plain = message.replaceAll("\u00a7.", "");
        System.out.println("[" + receiver + "] " + plain);
        kept.add(plain);
    }

    /** Start with the plug-in jar named first and read console lines until stop or the end of input */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()},
                StandInServer.class.getClassLoader());
        StandInServer server = new StandInServer(new File("plugins"), loader);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null && !line.equals("stop"); line = input.readLine()) {
            server.console(line);
        }
        server.stop();
    }

    /** The console sender, which has every permission */
    public static class Console implements CommandSender {

        private final List<String> messages = new ArrayList<>();

        @Override
        public void sendMessage(String message) {
            deliver("console", message, messages);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }

        public List<String> getMessages() {
            return messages;
        }
    }

    /** A repeating task that the tick loop runs */
    private static class Task implements BukkitTask {

        private final Runnable runnable;
        private final long period;
        private long nextRun;
        private boolean cancelled;

        Task(Runnable runnable, long nextRun, long period) {
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }
}
