/* Stand-in for Bukkit's EntityDamageEvent: players are the only entities of the stand-in server. */
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class EntityDamageEvent {

    private final Player entity;

    public EntityDamageEvent(Player entity) {
        this.entity = entity;
    }

    public Player getEntity() {
        return entity;
    }

    public EntityType getEntityType() {
        return EntityType.PLAYER;
    }
}
