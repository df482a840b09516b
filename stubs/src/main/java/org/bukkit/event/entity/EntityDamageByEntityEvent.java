/* Stand-in for Bukkit's EntityDamageByEntityEvent: one player hits another. */
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

/**
 * The damager is always a Player here, while Bukkit's getDamager returns any Entity.
 */
public class EntityDamageByEntityEvent extends EntityDamageEvent {

    private final Player damager;

    public EntityDamageByEntityEvent(Player damager, Player entity) {
        super(entity);
        this.damager = damager;
    }

    public Player getDamager() {
        return damager;
    }
}
