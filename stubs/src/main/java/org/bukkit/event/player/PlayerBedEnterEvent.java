package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

// Stand-in for the Bukkit API.
public class PlayerBedEnterEvent extends Event {
    private final Player player;
    private boolean cancelled;

    /**
     * The bed block is dropped; Bukkit keeps it for getBed.
     */
    public PlayerBedEnterEvent(Player player, Block bed) { this.player = player; }
    public Player getPlayer() { return player; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
