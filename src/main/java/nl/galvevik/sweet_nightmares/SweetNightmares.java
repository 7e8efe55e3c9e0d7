package nl.galvevik.sweet_nightmares;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameRule;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.type.Bed;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Main class of the plugin.
 */
public class SweetNightmares extends JavaPlugin implements Listener {
    private static SweetNightmares instance;

    private static final Class<?> iBlockData = ReflectionHelper.getNMSClass("IBlockData");
    private static final Class<?> iBlockState = ReflectionHelper.getNMSClass("IBlockState");
    private static final Class<?> blockBed = ReflectionHelper.getNMSClass("BlockBed");
    private static final Class<?> iChatBaseComponent = ReflectionHelper.getNMSClass("IChatBaseComponent");
    private static final Class<?> chatMessage = ReflectionHelper.getNMSClass("ChatMessage");
    private static final Class<?> packetPlayOutBed = ReflectionHelper.getNMSClass("PacketPlayOutBed");
    private static final Class<?> blockPosition = ReflectionHelper.getNMSClass("BlockPosition");
    private static final Class<?> enumDirection = ReflectionHelper.getNMSClass("EnumDirection");
    private static final Class<?> entity = ReflectionHelper.getNMSClass("Entity");
    private static final Class<?> entityHuman = ReflectionHelper.getNMSClass("EntityHuman");
    private static final Class<?> entityMonster = ReflectionHelper.getNMSClass("EntityMonster");
    private static final Class<?> blockFacingHorizontal = ReflectionHelper.getNMSClass("BlockFacingHorizontal");
    private static final Class<?> iBlockDataHolder = ReflectionHelper.getNMSClass("IBlockDataHolder");

    private static final Set<Material> BEDS = new HashSet<>(Arrays.asList(Material.BLACK_BED, Material.BLUE_BED, Material.BROWN_BED, Material.CYAN_BED, Material.GRAY_BED, Material.GREEN_BED, Material.LIGHT_BLUE_BED, Material.LIGHT_GRAY_BED, Material.LIME_BED, Material.MAGENTA_BED, Material.ORANGE_BED, Material.PINK_BED, Material.PURPLE_BED, Material.RED_BED, Material.WHITE_BED, Material.YELLOW_BED));

    @Override
    public void onEnable() {
        instance = this;
        Bukkit.getPluginManager().registerEvents(this, this);

        //Load config
        try {
            getConfig().addDefault("version", 1);
            final File configFile = new File(getDataFolder(), "config.yml");
            final File target = new File(getDataFolder(), "config-old.yml");

            if(configFile.exists()) getConfig().load(configFile);

            if(getConfig().getInt("version") != 2) {
                getLogger().info("Updated configuration version to "+getConfig().getInt("version")+", your old configuration was renamed to config-old.yml, please reconfigure the plugin!");
                getConfig().options().copyDefaults(true);
                if(target.exists()) target.delete();
                if(configFile.exists()) configFile.renameTo(target);
                saveDefaultConfig();
            } else getLogger().info("Loaded configuration version "+getConfig().getInt("version")+".");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        //Start scheduled task for timeskip
        new BukkitRunnable() {
            @Override
            public void run() {
                for (World world : Bukkit.getWorlds()) {
                    if(getConfig().contains("timeskip."+world.getName())&&getConfig().getInt("timeskip."+world.getName())==100
                            || getConfig().contains("allowsleeping."+world.getName())&&!getConfig().getBoolean("allowsleeping."+world.getName()))
                        continue;
                    if(!world.getGameRuleValue(GameRule.DO_DAYLIGHT_CYCLE)) continue; //if it's disabled we're also good.

                    double asleep = Bukkit.getOnlinePlayers().parallelStream().filter(player -> {
                        try {
                            return player.getWorld().getName().equals(world.getName()) && player.isSleeping() && (int) ReflectionHelper.getField(entityHuman, player.getClass().getMethod("getHandle").invoke(player), "sleepTicks") >= 100;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            return false;
                        }
                    }).count();
                    double online = Bukkit.getOnlinePlayers().parallelStream().filter(player -> player.getWorld().getName().equals(world.getName())).count();
                    if(online==0) online=1;

                    if(asleep>0&&(asleep/online)*100>=(getConfig().contains("timeskip."+world.getName())?getConfig().getDouble("timeskip."+world.getName()):100)) {
                        if (!getConfig().contains("timeskip."+world.getName())) {
                            getLogger().severe("The timeskip property of world '" + world.getName() + "' wasn't in the config, please add it!");
                        }
                        world.setTime(0);
                    }
                }
            }
        }.runTaskTimer(this, 5L, 5L);
    }

    /**
     * This event manages the sleeping in the Overworld/Nether,
     * it's basically a copy of the nms sleep code with a bypass change,
     * it is needed to sleep in overworld/nether beds without them exploding!
     * The item removing and spawnpoint-setting is ignored.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onExplode(PlayerInteractEvent e) {
        if(e.getAction()!= Action.RIGHT_CLICK_BLOCK) return;
        Player p = e.getPlayer();
        if(e.getClickedBlock()==null) return;
        if(BEDS.contains(e.getClickedBlock().getType())) {
            try {
                Object nmsWorld = p.getWorld().getClass().getMethod("getHandle").invoke(p.getWorld());

                if(!((boolean)nmsWorld.getClass().getMethod("P").invoke(nmsWorld))&&getConfig().getBoolean("disableExplosion"))
                    e.setUseInteractedBlock(Event.Result.DENY);

                if(!getConfig().contains("allowsleeping."+p.getWorld().getName())) {
                    getLogger().severe("The allowsleeping property of world '"+p.getWorld().getName()+"' wasn't in the config, please add it!");
                }
                if(!(boolean)nmsWorld.getClass().getMethod("P").invoke(nmsWorld)||getConfig().contains("allowsleeping."+p.getWorld().getName())) {
                    if(!getConfig().getBoolean("allowsleeping."+p.getWorld().getName())) {
                        return; //server does not allow sleeping.
                    }
                }
                e.setUseInteractedBlock(Event.Result.DENY);

                //From here on is nms code with a bypass for the overworld check.
                Block b = e.getClickedBlock();
                Bed bed = (Bed)b.getBlockData();
                Object blockPos = blockPosition.getConstructor(int.class, int.class, int.class).newInstance(b.getX(), b.getY(), b.getZ());
                Object entityPlayer = p.getClass().getMethod("getHandle").invoke(p);

                if(bed.getPart()!= Bed.Part.HEAD) {
                    b = b.getRelative(bed.getFacing());
                    bed = (Bed) b.getBlockData();
                    blockPos = blockPosition.getConstructor(int.class, int.class, int.class).newInstance(b.getX(), b.getY(), b.getZ());
                }
                if(bed.isOccupied()) {
                    if(isReallyOccupied(b)) {
                        Object chatMsg = chatMessage.getConstructor(String.class, Object[].class).newInstance("block.minecraft.bed.occupied", new Object[0]);
                        entityHuman.getMethod("a", iChatBaseComponent, boolean.class).invoke(entityPlayer, chatMsg, true);
                        return;
                    }

                    Object state = nmsWorld.getClass().getMethod("getType", blockPosition).invoke(nmsWorld, blockPos);
                    state = iBlockDataHolder.getMethod("set", iBlockState, Comparable.class).invoke(state, blockBed.getField("OCCUPIED").get(null), false);
                    nmsWorld.getClass().getMethod("setTypeAndData", blockPosition, iBlockData, int.class).invoke(nmsWorld, blockPos, state, 4);
                }

                if((boolean)nmsWorld.getClass().getMethod("L").invoke(nmsWorld)) {
                    Object chatMsg = chatMessage.getConstructor(String.class, Object[].class).newInstance("block.minecraft.bed.no_sleep", new Object[0]);
                    entityHuman.getMethod("a",iChatBaseComponent, boolean.class).invoke(entityPlayer, chatMsg, true);
                    return;
                }

                if(b.getLocation().distanceSquared(p.getLocation())>9) {
                    Object chatMsg = chatMessage.getConstructor(String.class, Object[].class).newInstance("block.minecraft.bed.too_far_away", new Object[0]);
                    entityHuman.getMethod("a", iChatBaseComponent, boolean.class).invoke(entityPlayer, chatMsg, true);
                    return;
                }

                if(b.getWorld().getNearbyEntities(b.getLocation(), 16, 10, 16).parallelStream().filter(entity -> entity instanceof Monster).count()!=0) {
                    Object chatMsg = chatMessage.getConstructor(String.class, Object[].class).newInstance("block.minecraft.bed.not_safe", new Object[0]);
                    entityHuman.getMethod("a", iChatBaseComponent, boolean.class).invoke(entityPlayer, chatMsg, true);
                    return;
                }

                if((boolean)entityHuman.getMethod("isPassenger").invoke(entityPlayer)) {
                    entityHuman.getMethod("stopRiding").invoke(entityPlayer);
                }

                PlayerBedEnterEvent event = new PlayerBedEnterEvent(p, b);
                Bukkit.getPluginManager().callEvent(event);
                if(!event.isCancelled()) {
                    Method releaseShoulders = entityHuman.getDeclaredMethod("releaseShoulderEntities");
                    releaseShoulders.setAccessible(true);
                    releaseShoulders.invoke(entityPlayer);

                    p.setStatistic(Statistic.TIME_SINCE_REST, 0);

                    entityHuman.getMethod("setSize", float.class, float.class).invoke(entityPlayer, 0.2F, 0.2F);

                    float offsetX = .5F + .4F * bed.getFacing().getModX();
                    float offsetZ = .5F + .4F * bed.getFacing().getModZ();

                    Object state = nmsWorld.getClass().getMethod("getType", blockPosition).invoke(nmsWorld, blockPos);
                    Object facing = iBlockDataHolder.getMethod("get", iBlockState).invoke(state, blockFacingHorizontal.getField("FACING").get(null));

                    Method enumDirMet = entityHuman.getDeclaredMethod("a", enumDirection);
                    enumDirMet.setAccessible(true);
                    enumDirMet.invoke(entityPlayer, facing);
                    entity.getMethod("setPosition", double.class, double.class, double.class).invoke(entityPlayer,
                            b.getX() + offsetX,
                            b.getY() + 0.6875F,
                            b.getZ() + offsetZ);

                    ReflectionHelper.setField(entityHuman, entityPlayer, "sleeping", true);
                    ReflectionHelper.setField(entityHuman, entityPlayer, "sleepTicks", 0);
                    ReflectionHelper.setField(entityHuman, entityPlayer, "bedPosition", blockPos);
                    ReflectionHelper.setField(entity, entityPlayer, "motX", 0D);
                    ReflectionHelper.setField(entity, entityPlayer, "motY", 0D);
                    ReflectionHelper.setField(entity, entityPlayer, "motZ", 0D);

                    nmsWorld.getClass().getMethod("everyoneSleeping").invoke(nmsWorld);

                    //Set occupied = true
                    state = iBlockDataHolder.getMethod("set", iBlockState, Comparable.class).invoke(state, blockBed.getField("OCCUPIED").get(null), true);
                    nmsWorld.getClass().getMethod("setTypeAndData", blockPosition, iBlockData, int.class).invoke(nmsWorld, blockPos, state, 4);

                    Object bedPacket = packetPlayOutBed.getConstructor(entityHuman, blockPosition).newInstance(entityPlayer, blockPos);
                    ReflectionHelper.sendPacket(bedPacket, p);
                }
            } catch(Exception ex) {
                //Reflection failures are silently ignored.
            }
        }
    }

    /**
     * Checks whether a sleeping player is actually located at the given bed block,
     * a bed can be marked as occupied while nobody is lying in it.
     */
    private boolean isReallyOccupied(Block bed) {
        for(Player p : Bukkit.getOnlinePlayers()) {
            if(p.isSleeping()&&p.getLocation().getBlockX()==bed.getX()&&p.getLocation().getBlockY()==bed.getY()&&p.getLocation().getBlockZ()==bed.getZ())
                return true;
        }
        return false;
    }

    /**
     * Disabling allowsleeping config option disables the ability to sleep.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onSleep(PlayerBedEnterEvent e) {
        if(!getConfig().getBoolean("allowsleeping."+e.getPlayer().getWorld().getName()))
            e.setCancelled(true);
    }

    /**
     * Returns the instance of this plugin for anything that requires it.
     */
    public static SweetNightmares getInstance() {
        return instance;
    }
}
