/*
 * Refuses the login of any player whose UUID AC.Kick put in the tempban map, and shows them the
 * stored ban message. With the Tempban module off, every login goes through.
 */
package org.milaria.anticheat.Checks;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.milaria.anticheat.AC;
import org.milaria.anticheat.logs.Configuration;

public class TempbanCheck implements Listener{
	
	public TempbanCheck(AC ac){
		
		this.ac = ac;
		
	}
	
	AC ac;
	
	@EventHandler
	public void TempBanned(PlayerLoginEvent e){
		
		if(!Configuration.getConfigu().getBoolean("Modules.Tempban")){
			return;
		}
		
		if(ac.tempbanned.containsKey(e.getPlayer().getUniqueId())){
			
			e.disallow(PlayerLoginEvent.Result.KICK_BANNED, ac.tempbanned.get(e.getPlayer().getUniqueId()));
			
		}
		
	}

}
