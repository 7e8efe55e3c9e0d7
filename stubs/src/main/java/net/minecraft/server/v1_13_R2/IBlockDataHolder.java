package net.minecraft.server.v1_13_R2;

// Stand-in for the Minecraft 1.13.2 server.
public interface IBlockDataHolder {
    Object get(IBlockState state);
    IBlockData set(IBlockState state, Comparable<?> value);
}
