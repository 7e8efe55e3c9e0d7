package org.bukkit.block.data.type;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.v1_13_R2.BlockBed;
import net.minecraft.server.v1_13_R2.EnumDirection;
import net.minecraft.server.v1_13_R2.IBlockData;
import net.minecraft.server.v1_13_R2.IBlockState;
import org.bukkit.Material;

// Stand-in for the Bukkit API.
public class Bed implements IBlockData {
    public enum Part { HEAD, FOOT }

    private final Material material;
    private final Map<IBlockState, Object> properties = new HashMap<>();

    public Bed(Material material) { this.material = material; }
    public Material getMaterial() { return material; }
    public Part getPart() { return (Part) get(BlockBed.PART); }
    public EnumDirection getFacing() { return (EnumDirection) get(BlockBed.FACING); }
    /**
     * Throws when the occupied flag was never set; Bukkit's beds always carry it.
     */
    public boolean isOccupied() { return (Boolean) get(BlockBed.OCCUPIED); }
    public Object get(IBlockState state) { return properties.get(state); }

    public Bed set(IBlockState state, Comparable<?> value) {
        Bed bed = new Bed(material);
        bed.properties.putAll(properties);
        bed.properties.put(state, value);
        return bed;
    }
}
