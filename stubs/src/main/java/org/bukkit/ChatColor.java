// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit;

/** Chat colours, written as the section sign and a code */
public enum ChatColor {
    GOLD('6'), GREEN('a'), RED('c'), YELLOW('e'), WHITE('f');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
