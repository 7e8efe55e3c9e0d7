package org.bukkit;

// Stand-in for the Bukkit API.
public final class GameRule<T> {
    public static final GameRule<Boolean> DO_DAYLIGHT_CYCLE = new GameRule<>();
}
