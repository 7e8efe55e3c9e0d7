package org.bukkit;

import java.util.List;

import org.bukkit.craftbukkit.v1_13_R2.CraftServer;
import org.bukkit.entity.Player;

// Stand-in for the Bukkit API.
public final class Bukkit {
    private static CraftServer server;

    public static CraftServer getServer() { return server; }
    public static void setServer(CraftServer server) { Bukkit.server = server; }
    /**
     * Returns the server itself rather than a PluginManager.
     */
    public static CraftServer getPluginManager() { return server; }
    public static List<World> getWorlds() { return server.worlds; }
    public static List<Player> getOnlinePlayers() { return server.players; }
}
