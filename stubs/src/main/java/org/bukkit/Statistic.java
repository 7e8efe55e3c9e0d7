package org.bukkit;

// Stand-in for the Bukkit API.
public enum Statistic {
    TIME_SINCE_REST
}
