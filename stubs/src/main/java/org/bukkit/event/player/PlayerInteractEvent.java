package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.event.block.Action;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

// Stand-in for the Bukkit API.
public class PlayerInteractEvent extends Event {
    private final Player player;
    private final Action action;
    private final Block block;
    /**
     * Starts as DEFAULT, while Bukkit starts at ALLOW when a block was clicked.
     */
    private Result useInteractedBlock = Result.DEFAULT;

    public PlayerInteractEvent(Player player, Action action, Block block) { this.player = player; this.action = action; this.block = block; }
    public Player getPlayer() { return player; }
    public Action getAction() { return action; }
    public Block getClickedBlock() { return block; }
    public Result useInteractedBlock() { return useInteractedBlock; }
    public void setUseInteractedBlock(Result result) { useInteractedBlock = result; }
}
