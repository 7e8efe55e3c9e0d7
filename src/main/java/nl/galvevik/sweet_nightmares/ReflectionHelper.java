package nl.galvevik.sweet_nightmares;

import java.lang.reflect.Field;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Reflection on the server's nms classes.
 */
public class ReflectionHelper {
    /**
     * Returns the nms class of the given name, or null when the server has no such class.
     */
    public static Class<?> getNMSClass(String name) {
        try {
            // Segment 3 of the server class name is the version package, e.g.
            // org.bukkit.craftbukkit.v1_13_R2.CraftServer gives v1_13_R2.
            return Class.forName("net.minecraft.server." + Bukkit.getServer().getClass().getName().split("\\.")[3] + "." + name);
        } catch (ClassNotFoundException ex) {
            return null;
        }
    }

    /**
     * Returns the value of the field declared on the given class.
     */
    public static Object getField(Class<?> c, Object o, String name) throws Exception {
        // Only fields declared on c itself are found, not inherited ones; setAccessible opens
        // private ones.
        Field field = c.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(o);
    }

    /**
     * Sets the field declared on the given class to the given value.
     */
    public static void setField(Class<?> c, Object o, String name, Object value) throws Exception {
        Field field = c.getDeclaredField(name);
        field.setAccessible(true);
        field.set(o, value);
    }

    /**
     * Sends an nms packet to the given player over its connection.
     */
    public static void sendPacket(Object packet, Player p) throws Exception {
        Object handle = p.getClass().getMethod("getHandle").invoke(p);
        Object connection = handle.getClass().getField("playerConnection").get(handle);
        // The method is looked up by its Packet parameter type, so the nms Packet class has to
        // resolve.
        connection.getClass().getMethod("sendPacket", getNMSClass("Packet")).invoke(connection, packet);
    }
}
