package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

// Stand-in for the Bukkit API.
public abstract class BukkitRunnable implements Runnable {
    private long wait, period;

    /**
     * Returns nothing and ignores the plugin, unlike Bukkit, which returns a BukkitTask.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        wait = delay;
        this.period = period;
        Bukkit.getServer().tasks.add(this);
    }

    public void tick() {
        if (--wait > 0) return;
        wait = period;
        run();
    }
}
