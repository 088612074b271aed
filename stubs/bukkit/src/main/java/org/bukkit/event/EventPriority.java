// Stand-in for the Bukkit API: the priority that the plug-in's handler asks for.
package org.bukkit.event;

public enum EventPriority {
    HIGHEST
}
