package org.bukkit.event;

// Stand-in for the Bukkit API.
public enum EventPriority {
    /**
     * Only two of Bukkit's six priorities.
     */
    LOWEST, NORMAL
}
