/* Stand-in for Bukkit's EntityType: players are the only entities of the stand-in server. */
package org.bukkit.entity;

public enum EntityType {
    PLAYER
}
