package org.bukkit.block;

import net.minecraft.server.v1_13_R2.BlockPosition;
import net.minecraft.server.v1_13_R2.EnumDirection;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.type.Bed;

// Stand-in for the Bukkit API.
public class Block {
    private final World world;
    private final int x, y, z;

    public Block(World world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }
    public World getWorld() { return world; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public Location getLocation() { return new Location(x, y, z); }
    public Block getRelative(EnumDirection face) { return world.getBlockAt(x + face.getModX(), y, z + face.getModZ()); }
    /**
     * Gives null for an empty position, where Bukkit returns air block data.
     */
    public Bed getBlockData() { return (Bed) world.getType(new BlockPosition(x, y, z)); }

    public Material getType() {
        Bed bed = getBlockData();
        return bed == null ? Material.AIR : bed.getMaterial();
    }
}
