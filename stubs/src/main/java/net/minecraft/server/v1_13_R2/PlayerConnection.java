package net.minecraft.server.v1_13_R2;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the Minecraft 1.13.2 server.
public class PlayerConnection {
    public final List<Packet> sent = new ArrayList<>();

    /**
     * Packets are only recorded, never sent to a client as the server does.
     */
    public void sendPacket(Packet packet) { sent.add(packet); }
}
