package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.server.v1_13_R2.BlockBed;
import net.minecraft.server.v1_13_R2.BlockPosition;
import net.minecraft.server.v1_13_R2.EnumDirection;
import net.minecraft.server.v1_13_R2.IBlockData;
import org.bukkit.block.Block;
import org.bukkit.block.data.type.Bed;
import org.bukkit.entity.Entity;

// Stand-in for the Bukkit API.
public class World {
    private final String name;
    private final boolean natural;
    private final Map<List<Integer>, IBlockData> blocks = new HashMap<>();
    private long time;
    private boolean daylightCycle = true;
    public final List<Entity> entities = new ArrayList<>();

    public World(String name, boolean natural) { this.name = name; this.natural = natural; }
    public String getName() { return name; }
    public World getHandle() { return this; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public void tick() { if (daylightCycle) time++; }
    /**
     * Ignores which rule is asked and always answers with the daylight-cycle flag, unlike Bukkit.
     */
    @SuppressWarnings("unchecked") public <T> T getGameRuleValue(GameRule<T> rule) { return (T) (Boolean) daylightCycle; }
    public <T> void setGameRule(GameRule<T> rule, T value) { daylightCycle = (Boolean) value; }
    public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }

    public List<Entity> getNearbyEntities(Location l, double dx, double dy, double dz) {
        return entities.stream().filter(e -> Math.abs(e.getLocation().x - l.x) <= dx && Math.abs(e.getLocation().y - l.y) <= dy
                && Math.abs(e.getLocation().z - l.z) <= dz).collect(Collectors.toList());
    }

    public boolean P() { return natural; }
    public boolean L() { return time % 24000 < 12541 || time % 24000 > 23458; }
    public IBlockData getType(BlockPosition p) { return blocks.get(Arrays.asList(p.x, p.y, p.z)); }
    public void setTypeAndData(BlockPosition p, IBlockData data, int flags) { blocks.put(Arrays.asList(p.x, p.y, p.z), data); }
    /**
     * Does nothing here, unlike the server's check of sleeping players.
     */
    public void everyoneSleeping() {}

    public void placeBed(int x, int y, int z, EnumDirection facing) {
        Bed bed = new Bed(Material.RED_BED).set(BlockBed.FACING, facing).set(BlockBed.OCCUPIED, false);
        setTypeAndData(new BlockPosition(x, y, z), bed.set(BlockBed.PART, Bed.Part.FOOT), 3);
        setTypeAndData(new BlockPosition(x + facing.getModX(), y, z + facing.getModZ()), bed.set(BlockBed.PART, Bed.Part.HEAD), 3);
    }
}
