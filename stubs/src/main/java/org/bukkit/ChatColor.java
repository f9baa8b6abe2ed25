// Stand-in for the Bukkit API, written from the plug-in's calls: only the members it uses.
package org.bukkit;

/**
 * Chat colours, written as the section sign and a code
 */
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
