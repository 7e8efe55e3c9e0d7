package net.minecraft.server.v1_13_R2;

// Stand-in for the Minecraft 1.13.2 server.
public class PacketPlayOutBed implements Packet {
    /**
     * Keeps nothing in this stub; the real packet stores entity and position.
     */
    public PacketPlayOutBed(EntityHuman human, BlockPosition position) {}
}
