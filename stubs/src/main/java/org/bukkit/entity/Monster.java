package org.bukkit.entity;

// Stand-in for the Bukkit API.
public interface Monster extends Entity {
}
