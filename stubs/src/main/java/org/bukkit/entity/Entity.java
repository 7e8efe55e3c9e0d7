package org.bukkit.entity;

import org.bukkit.Location;

// Stand-in for the Bukkit API.
public interface Entity {
    Location getLocation();
}
