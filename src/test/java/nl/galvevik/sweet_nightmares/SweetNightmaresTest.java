/*
 * Drives the plugin through the CraftServer class from the stubs folder, which builds three worlds
 * and sets the Bukkit server. start() writes an optional config, loads the plugin, sets the nether
 * to time 18000 and places a bed there. Each test then clicks that bed through fresh players,
 * ticks the server or fires events, and checks sleep state, chat message keys, world time and
 * config files.
 */
package nl.galvevik.sweet_nightmares;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.server.v1_13_R2.EnumDirection;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_13_R2.CraftServer;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The plugin's jobs on the stand-in server, at night in the Nether.
 */
public class SweetNightmaresTest {
    @Rule
    public final TemporaryFolder plugins = new TemporaryFolder();
    private final CraftServer server = new CraftServer();
    /**
     * Index 1 is the world named world_nether.
     */
    private final World nether = server.worlds.get(1);

    private File start(String config) throws Exception {
        File folder = plugins.newFolder("SweetNightmares");
        if (config != null) Files.write(new File(folder, "config.yml").toPath(), config.getBytes());
        server.loadPlugin(plugins.getRoot());
        nether.setTime(18000);
        // The foot is at 0,64,0 and, since NORTH steps z by -1, the head is at 0,64,-1.
        nether.placeBed(0, 64, 0, EnumDirection.NORTH);
        return folder;
    }

    private String click(double x, double z, int bedX) throws Exception {
        Player player = new Player(nether, x, 64, z);
        server.rightClick(player, bedX, 64, 0);
        // Message keys lose their shared prefix, so "block.minecraft.bed.occupied" becomes
        // "occupied"; an empty string means no message at all.
        return player.isSleeping() ? "asleep" : String.join(",", player.messages).replace("block.minecraft.bed.", "");
    }

    @Test
    public void otherConfigVersionIsRenamedAndDefaultWritten() throws Exception {
        // A config marked version 1 is expected to survive as config-old.yml, next to a fresh
        // default config.yml whose first line is version 2.
        File folder = start("version: 1\n");
        assertEquals("version: 1", Files.readAllLines(new File(folder, "config-old.yml").toPath()).get(0));
        assertEquals("version: 2", Files.readAllLines(new File(folder, "config.yml").toPath()).get(0));
    }

    @Test
    public void netherBedSleepsOrRefuses() throws Exception {
        start(null);
        Player sleeper = new Player(nether, 0.5, 64, 1.5);
        // A successful sleep should deny normal bed use, mark the head block occupied and send
        // exactly one packet.
        assertEquals(Event.Result.DENY, server.rightClick(sleeper, 0, 64, 0).useInteractedBlock());
        assertTrue(sleeper.isSleeping());
        assertTrue(nether.getBlockAt(0, 64, -1).getBlockData().isOccupied());
        assertEquals(1, sleeper.playerConnection.sent.size());
        assertEquals("occupied", click(0.5, 1.5, 0));
        // Once the first sleeper is 9 blocks away, the test expects the bed to take a new sleeper.
        sleeper.setPosition(9, 64, 9);
        assertEquals("asleep", click(0.5, 1.5, 0));

        nether.placeBed(3, 64, 0, EnumDirection.NORTH);
        assertEquals("too_far_away", click(9, 9, 3));
        nether.entities.add((Monster) () -> new Location(3, 64, 9));
        assertEquals("not_safe", click(3.5, 1.5, 3));
        // Time 1000 falls in the daytime range of World.L().
        nether.setTime(1000);
        assertEquals("no_sleep", click(3.5, 1.5, 3));
    }

    @Test
    public void nightIsSkippedOnceTheShareOfPlayersSleeps() throws Exception {
        start(null);
        // One sleeper among three players leaves the night running for 100 ticks, from 18000 to
        // 18100; removing the third player leaves one of two asleep, and the time should then
        // reach 0 within five ticks.
        click(0.5, 1.5, 0);
        new Player(nether, 5, 64, 5);
        new Player(nether, 5, 64, 5);
        server.tick(100);
        assertEquals(18100, nether.getTime());
        server.players.remove(2);
        server.tick(5);
        assertEquals(0, nether.getTime());
    }

    @Test
    public void sleepingOffKeepsPlayersAwake() throws Exception {
        // Sleeping is turned off for world_nether, so a click should give neither sleep nor a
        // message.
        start("version: 2\nallowsleeping:\n  world_nether: false\n");
        assertEquals("", click(0.5, 1.5, 0));
        PlayerBedEnterEvent event = new PlayerBedEnterEvent(server.players.get(0), nether.getBlockAt(0, 64, -1));
        server.callEvent(event);
        assertTrue(event.isCancelled());
    }
}
