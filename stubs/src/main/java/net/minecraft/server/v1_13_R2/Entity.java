package net.minecraft.server.v1_13_R2;

// Stand-in for the Minecraft 1.13.2 server.
public class Entity {
    public double locX, locY, locZ, motX, motY, motZ;
    public Entity vehicle;

    public void setPosition(double x, double y, double z) { locX = x; locY = y; locZ = z; }
    /**
     * Ignores its arguments here, while the server's entity resizes itself.
     */
    public void setSize(float width, float length) {}
    public boolean isPassenger() { return vehicle != null; }
    public void stopRiding() { vehicle = null; }
}
