package org.bukkit;

// Stand-in for the Bukkit API.
public class Location {
    final double x, y, z;

    /**
     * Holds no world, unlike Bukkit's Location.
     */
    public Location(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockY() { return (int) Math.floor(y); }
    public int getBlockZ() { return (int) Math.floor(z); }
    public double distanceSquared(Location o) { return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z); }
}
