// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.command;

import java.util.List;

/** A command from plugin.yml, run by the executor the plug-in sets */
public class PluginCommand extends Command {

    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Run the command; a false result sends the usage text from plugin.yml */
    public void execute(CommandSender sender, String label, String[] args) {
        if (!executor.onCommand(sender, this, label, args) && usage != null) {
            sender.sendMessage(usage);
        }
    }

    /** Ask the executor for completions when it is also a TabCompleter, as no other is set */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return executor instanceof TabCompleter completer
                ? completer.onTabComplete(sender, this, alias, args) : List.of();
    }
}
