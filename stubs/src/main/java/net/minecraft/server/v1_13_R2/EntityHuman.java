package net.minecraft.server.v1_13_R2;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the Minecraft 1.13.2 server.
public class EntityHuman extends Entity {
    private boolean sleeping;
    private int sleepTicks;
    private BlockPosition bedPosition;
    public final List<String> messages = new ArrayList<>();

    public boolean isSleeping() { return sleeping; }
    public void a(IChatBaseComponent message, boolean actionBar) { messages.add(message.toString()); }
    private void a(EnumDirection direction) {}
    private void releaseShoulderEntities() {}
    /**
     * Only counts sleep ticks, unlike the server's full per-tick update.
     */
    public void tick() { if (sleeping && sleepTicks < 100) sleepTicks++; }
}
