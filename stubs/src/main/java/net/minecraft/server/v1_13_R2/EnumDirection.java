package net.minecraft.server.v1_13_R2;

// Stand-in for the Minecraft 1.13.2 server.
public enum EnumDirection {
    /**
     * Only the four horizontal directions; the server's enum also has DOWN and UP.
     */
    NORTH(0, -1), EAST(1, 0), SOUTH(0, 1), WEST(-1, 0);

    private final int modX, modZ;

    EnumDirection(int modX, int modZ) { this.modX = modX; this.modZ = modZ; }
    public int getModX() { return modX; }
    public int getModZ() { return modZ; }
}
