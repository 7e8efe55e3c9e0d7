package net.minecraft.server.v1_13_R2;

// Stand-in for the Minecraft 1.13.2 server.
public class BlockPosition {
    public final int x, y, z;

    public BlockPosition(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
}
