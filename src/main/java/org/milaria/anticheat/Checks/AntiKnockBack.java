/*
 * Watches damage dealt to a player by another entity and checks again one second later. If the hit
 * player is still alive and within 0.3 blocks of where they stood when hit, AC.Log records
 * possible anti-knockback.
 */
package org.milaria.anticheat.Checks;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.milaria.anticheat.AC;
import org.milaria.anticheat.Enums.Level;
import org.milaria.anticheat.Enums.Type;
import org.milaria.anticheat.logs.Configuration;

/**
 * Flags a player who barely moves in the second after being hit.
 */
public class AntiKnockBack implements Listener{
	
	public AntiKnockBack(AC ac){
		
		this.ac = ac;
		
	}
	
	AC ac;
	
	@EventHandler
	public void CheckAntiKnockBack(EntityDamageEvent e){
		
		if(!Configuration.getConfigu().getBoolean("Modules.AntiKnockBack")){
			return;
		}
		
		if(e.getEntityType() == EntityType.PLAYER && e instanceof EntityDamageByEntityEvent){
			
			Player p = (Player)e.getEntity();
			
			// The position and player are stored in shared fields only to pass them to the task
			// below, which copies them into its own fields when it is created, so a later hit
			// cannot change an earlier check.
			startLocation = p.getLocation();
			
			lastPlayer = p;
			
			Bukkit.getServer().getScheduler().runTaskLater(ac, new Runnable(){
				
				Player p = lastPlayer;
				
				// Location of this damaged player when the hit happened
				Location start = startLocation;
				
				@Override
				public void run() {
					
					endLocation = p.getLocation();
					
					if(start.distance(endLocation) <= .3 && !p.isDead()){
						
						ac.Log(p, "Is possibly using AntiKnockback", Level.POSSIBLE, Type.ANTIKNOCKBACK);
						
					}
					
				}
				
			}, 20);
			
		}
		
	}
	
	private Location startLocation;
	private Location endLocation;
	private Player lastPlayer;
	
}
