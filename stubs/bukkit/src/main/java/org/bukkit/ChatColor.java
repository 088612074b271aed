// Stand-in for the Bukkit API: the colours that the plug-in uses.
package org.bukkit;

public enum ChatColor {
    GOLD, GREEN, YELLOW;

    public String toString() {
        return "§" + "6ae".charAt(ordinal());
    }
}
