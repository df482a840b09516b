/*
 * Logs a sure kill aura for any player who damages another player from more than 4 blocks away.
 */
package org.milaria.anticheat.Checks;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.milaria.anticheat.AC;
import org.milaria.anticheat.Enums.Level;
import org.milaria.anticheat.Enums.Type;
import org.milaria.anticheat.logs.Configuration;

public class KillAura implements Listener{
	
	public KillAura(AC ac){
		
		this.ac = ac;
		
	}
	
	AC ac;
	
	@EventHandler
	public void KillAuraCheck(EntityDamageByEntityEvent e){
		
		if(!Configuration.getConfigu().getBoolean("Modules.KillAura")){
			return;
		}
		
		// Only player-to-player hits are checked, using the straight-line distance between the two
		// locations. A hit from 4.5 blocks is logged, but a hit from exactly 4 is not.
		if(e.getEntityType() == EntityType.PLAYER && e.getDamager() instanceof Player){
			
			if(e.getEntity().getLocation().distance(e.getDamager().getLocation()) > 4){
				
				ac.Log((Player) e.getDamager(), "is using killaura", Level.SURE, Type.KILLAURA);
				
			}
			
		}
		
	}
	
}
