package org.bukkit.entity;

import net.minecraft.server.v1_13_R2.EntityHuman;
import net.minecraft.server.v1_13_R2.PlayerConnection;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Statistic;
import org.bukkit.World;

// Stand-in for the Bukkit API.
public class Player extends EntityHuman implements Entity {
    private final World world;
    public final PlayerConnection playerConnection = new PlayerConnection();

    public Player(World world, double x, double y, double z) {
        this.world = world;
        setPosition(x, y, z);
        world.entities.add(this);
        Bukkit.getServer().players.add(this);
    }

    public Player getHandle() { return this; }
    public World getWorld() { return world; }
    @Override public Location getLocation() { return new Location(locX, locY, locZ); }
    /**
     * Ignores its arguments, where Bukkit records the statistic.
     */
    public void setStatistic(Statistic statistic, int value) {}
}
