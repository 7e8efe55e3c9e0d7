package net.minecraft.server.v1_13_R2;

// Stand-in for the Minecraft 1.13.2 server.
public interface IBlockData extends IBlockDataHolder {
}
