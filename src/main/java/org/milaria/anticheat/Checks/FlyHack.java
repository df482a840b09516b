/*
 * Flags upward jumps of a whole block or more in a single move by players who may not fly, and
 * sends them back to where they started.
 */
package org.milaria.anticheat.Checks;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.milaria.anticheat.AC;
import org.milaria.anticheat.Enums.Level;
import org.milaria.anticheat.Enums.Type;
import org.milaria.anticheat.logs.Configuration;

public class FlyHack implements Listener {

	public FlyHack(AC ac){
		
		this.ac = ac;	
	}
		
	AC ac;
	
	@EventHandler
	public void FlyCheck(PlayerMoveEvent e){
		
		if(!Configuration.getConfigu().getBoolean("Modules.FlyHack")){
			
			return;
			
		}
		
		Player p = e.getPlayer();
		
		if(!p.getAllowFlight()){
			
			// Only upward change counts: moving from y=64 to y=65.1 gives 1.1 and is flagged,
			// while a fall gives a negative value.
			if(e.getTo().getY() - e.getFrom().getY() >= 1){
				
				ac.Log(p, "Tried to fly hack", Level.SURE, Type.FLYHACK);
				
				p.teleport(e.getFrom());
				
			}
			
		}
		
	}
	
}
