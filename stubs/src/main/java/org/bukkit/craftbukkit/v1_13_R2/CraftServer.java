package org.bukkit.craftbukkit.v1_13_R2;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_13_R2.EnumDirection;
import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

// Stand-in for the Minecraft 1.13.2 server.
public class CraftServer {
    public final List<World> worlds = new ArrayList<>(Arrays.asList(new World("world", true), new World("world_nether", false), new World("world_the_end", false)));
    public final List<Player> players = new ArrayList<>();
    public final List<BukkitRunnable> tasks = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();

    public CraftServer() { Bukkit.setServer(this); }

    /**
     * Loads one plugin from the classpath's plugin.yml instead of scanning jars in the folder as
     * the server does.
     */
    public void loadPlugin(File pluginsFolder) throws Exception {
        Map<String, Object> description;
        try (InputStream in = CraftServer.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.setDataFolder(new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public void callEvent(Event event) throws Exception {
        // Handlers run in registration order whatever their priority, unlike Bukkit, which orders
        // them by EventPriority.
        for (Listener listener : listeners) for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
    }

    public PlayerInteractEvent rightClick(Player player, int x, int y, int z) throws Exception {
        PlayerInteractEvent event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, player.getWorld().getBlockAt(x, y, z));
        callEvent(event);
        return event;
    }

    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            worlds.forEach(World::tick);
            players.forEach(Player::tick);
            tasks.forEach(BukkitRunnable::tick);
        }
    }

    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer();
        server.loadPlugin(new File("plugins"));
        World nether = server.worlds.get(1);
        nether.setTime(18000);
        nether.placeBed(0, 64, 0, EnumDirection.NORTH);
        Player sleeper = new Player(nether, 0.5, 64, 1.5);
        new Player(nether, 3.5, 64, 3.5);
        System.out.println("Bed click: " + server.rightClick(sleeper, 0, 64, 0).useInteractedBlock());
        System.out.println("Sleeping: " + sleeper.isSleeping());
        server.tick(100);
        System.out.println("Nether time 100 ticks later: " + nether.getTime());
    }
}
