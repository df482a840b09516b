/*
 * Counts each player's interact events and logs possible click botting once the count reaches 12.
 * AC's repeating task clears each online player's count every second, so the limit is 12 per
 * window.
 */
package org.milaria.anticheat.Checks;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.milaria.anticheat.AC;
import org.milaria.anticheat.Enums.Level;
import org.milaria.anticheat.Enums.Type;
import org.milaria.anticheat.logs.Configuration;

public class cps implements Listener{

	public cps(AC ac){
		
		this.ac = ac;
		
	}
	
	AC ac;
	
	@EventHandler
	public void CPSCheck(PlayerInteractEvent e){

		if(!Configuration.getConfigu().getBoolean("Modules.CPS")){
			return;
		}
		
		Player p = e.getPlayer();
		
		int max = 12;
		
		int oc = 0;
		
		if(ac.cps.containsKey(p)){
			
			oc = ac.cps.get(p);
				
		}else{
			
			oc = 0;
			
		}
		
		ac.cps.put(p, oc + 1);
		
		// The 12th event in a window is logged, and so is each event after it.
		if(oc + 1 >= max){
			
			ac.Log(p, "Tried to click more then usual cps=(" + (oc + 1) + ") max=(" + max + ")", Level.POSSIBLE, Type.CLICKBOT);			
			
		}
		
	}
	
}
