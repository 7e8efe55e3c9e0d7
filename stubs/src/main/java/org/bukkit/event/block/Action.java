package org.bukkit.event.block;

// Stand-in for the Bukkit API.
public enum Action {
    /**
     * Only one of Bukkit's actions.
     */
    RIGHT_CLICK_BLOCK
}
