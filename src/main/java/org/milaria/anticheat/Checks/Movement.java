/*
 * Flags horizontal moves that are too large for one move event by players who cannot fly. The
 * player is put back where they came from, and the move is logged as sure.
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

public class Movement implements Listener{

	public Movement(AC ac){
		
		this.ac = ac;
		
	}
	
	AC ac;
	
	@EventHandler
	public void MovementCheck(PlayerMoveEvent e){
		
		if(!Configuration.getConfigu().getBoolean("Modules.Movement")){
			return;
		}
		
		Player p = e.getPlayer();
		
		if(!p.getAllowFlight()){
			
			double max = .75;
			
			// Testing each axis in both directions amounts to an absolute limit per axis: moving x
			// from 10 to 10.8 gives 0.8 and is flagged, but 0.6 on both x and z passes.
			if(e.getTo().getX() - e.getFrom().getX() > max || e.getTo().getZ() - e.getFrom().getZ() > max || e.getFrom().getX() - e.getTo().getX() > max || e.getFrom().getZ() - e.getTo().getZ() > max){
				
				p.teleport(e.getFrom());
				
				ac.Log(p, "Tried to move faster then possible", Level.SURE, Type.MOVEHACK);				
				
			}
			
			
		}
		
	}
	
}
