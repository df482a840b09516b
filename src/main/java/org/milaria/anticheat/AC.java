package org.milaria.anticheat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.milaria.anticheat.Checks.AntiKnockBack;
import org.milaria.anticheat.Checks.FlyHack;
import org.milaria.anticheat.Checks.KillAura;
import org.milaria.anticheat.Checks.Movement;
import org.milaria.anticheat.Checks.TempbanCheck;
import org.milaria.anticheat.Checks.cps;
import org.milaria.anticheat.Enums.Level;
import org.milaria.anticheat.Enums.Type;
import org.milaria.anticheat.Events.JoinLeave;
import org.milaria.anticheat.logs.BanLog;
import org.milaria.anticheat.logs.Configuration;
import org.milaria.anticheat.logs.HackerLog;
import org.milaria.anticheat.logs.JoinLeaveLog;
import org.milaria.anticheat.logs.KickLog;

/**
 * Main plugin class. It owns the logs, the config and the per-player maps that the checks share.
 */
public class AC extends JavaPlugin{
	/*
	 * To keep track of the hacker log we will use our HackerLog class and Insert hackers into it.
	 */
	private HackerLog hackerLog;
	
	/*
	 * To keep track of the joinleave log we will use our JoinLeaveLog class and insert joins
	 * and leaves into it
	 */
	private JoinLeaveLog joinLeaveLog;
	
	/*
	 * To keep track of bans we will use our BanLog class and insert every ban into it
	 */
	private BanLog banLog;
	
	/*
	 * To keep track of kicks we will use our KickLog class and insert every kick into it
	 */
	private KickLog kickLog;
	
	/*
	 * To handle our config file we will use our Configuration class
	 */
	private Configuration configuration;
	
	/*
	 * Plugin is enabled
	 */
	public void onEnable(){
		/*
		 * Initializing the logs and the configuration
		 */
		hackerLog = new HackerLog(this);
		joinLeaveLog = new JoinLeaveLog(this);
		banLog = new BanLog(this);
		kickLog = new KickLog(this);
		configuration = new Configuration(this);
		
		// Settings are written only when the section is missing, so values an admin has already
		// changed stay as they are.
		if(!this.getConfig().contains("Settings")){
			
			this.getConfig().addDefault("Settings.KillHackers", false);
			
			this.getConfig().set("Settings.KillHackers", true);
			
			this.saveConfig();
			
		}
		
		// The module switches live in the separate Configuration file. Each check reads its own
		// Modules key on every event, so a module that is switched off returns straight away.
		if(!Configuration.getConfigu().contains("Modules")){
			
			Configuration.getConfigu().addDefault("Modules.AntiKnockBack", false);
			Configuration.getConfigu().addDefault("Modules.CPS", false);
			Configuration.getConfigu().addDefault("Modules.FlyHack", false);
			Configuration.getConfigu().addDefault("Modules.KillAura", false);
			Configuration.getConfigu().addDefault("Modules.Movement", false);
			Configuration.getConfigu().addDefault("Modules.Tempban", false);
			
			Configuration.getConfigu().set("Modules.AntiKnockBack", true);
			Configuration.getConfigu().set("Modules.CPS", true);
			Configuration.getConfigu().set("Modules.FlyHack", true);
			Configuration.getConfigu().set("Modules.KillAura", true);
			Configuration.getConfigu().set("Modules.Movement", true);
			Configuration.getConfigu().set("Modules.Tempban", true);
			
			Configuration.saveConfigu();			
		}
		
		/*
		 *  Register FlyHack Class as Listener FlyHack.java
		 */
		Bukkit.getServer().getPluginManager().registerEvents(new FlyHack(this), this);
		
		/*
		 * Register Movement Class as Listener Movement.java
		 */
		Bukkit.getServer().getPluginManager().registerEvents(new Movement(this), this);
		
		/*
		 * Register CPS Class as Listener cps.java
		 */
		Bukkit.getServer().getPluginManager().registerEvents(new cps(this), this);
		
		/*
		 * Register AntiKnockBack Class as Listener AntiKnockBack.java
		 */
		Bukkit.getServer().getPluginManager().registerEvents(new AntiKnockBack(this), this);
		
		/*
		 * Register KillAura Class as Listener KillAura.java
		 */
		Bukkit.getServer().getPluginManager().registerEvents(new KillAura(this), this);
		
		/*
		 * Register JoinLeave Class as Listener JoinLeave.java
		 */
		Bukkit.getServer().getPluginManager().registerEvents(new JoinLeave(this, joinLeaveLog), this);
		
		/*
		 * Register TempbanCheck Class as Listener TempbanCheck.java
		 */
		Bukkit.getServer().getPluginManager().registerEvents(new TempbanCheck(this), this);
		
		/*
		 * This is used for cps so it will remove the player from the hashmap every second.
		 */
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable(){
			// Runs every 20 ticks, which is about once per second. Clearing each online player's
			// entry turns the cps map into a clicks-per-second count.
			@Override
			public void run(){
				for (Player p : Bukkit.getOnlinePlayers()){
					cps.remove(p);
				}
			}
		}, 20l, 20l);
	}
	
	/*
	 * This is use so if we want to log a player we can just use AC.Log method.
	 */
	public void Log(Player p, String message, Level level, Type type){
		
		// Each report adds one to the player's count. Report n sees oc = n - 1, so the sixth
		// report is the first to reach oc >= 5 and call Kick.
		int oc;
		
		if(caught.containsKey(p)){
			
			oc = caught.get(p);
			
			if (oc >= 5){
				
				caught.remove(p);
				
				Kick(p, level, type);
				
			}
			
		}else{
			
			oc = 0;
			
		}
		
		// This runs even after a Kick. The map is keyed by the Player object, so a player who
		// rejoins gets a new entry.
		caught.put(p, oc + 1);
		
		/*
		 * String to show ops and players with the notify permission.
		 */
		String format = ChatColor.RED.toString() + ChatColor.BOLD + "AntiCheat" + ChatColor.RESET + " " + p.getName() + " " + ChatColor.DARK_RED + message + " " + ChatColor.GREEN + level + " " + type;
		
		/*
		 * String to add to the hacker log.
		 */
		String logstring = "AntiCheat " + p.getName() + " " + message + " " + level + " " + type;
		
		// Every report is written to the hacker log, whether or not it leads to a kick.
		hackerLog.Insert(logstring);
		
		for(Player a : Bukkit.getOnlinePlayers()){
			
			// Ops always see reports. Other players see them only with AntiCheat.Notify.
			if(a.isOp() || a.hasPermission("AntiCheat.Notify")){
				
				a.sendMessage(format);
				
			}
			
		}
		
		Bukkit.getConsoleSender().sendMessage(format);
	
	}
	
	/*
	 * This will temp ban or kick players.
	 */
	public void Kick(Player p, Level level, Type type){
		
		// Only SURE leads to a temp ban and only POSSIBLE leads to a kick. Any other level just
		// resets the count.
		if(level == Level.SURE){
			
			banLog.Insert("Name: " + p.getName() + " - UUID: " + p.getUniqueId().toString() + " - IP: " + p.getAddress().toString() + " - Level: " + level + " - Type: " + type);
			
			String message = ChatColor.RED + "You have been banned!\n" + ChatColor.GREEN + "Reason: Too many sure hack reports.\n" + "This is a tempban that will go away after server restart\n" + "or if staff banned you, you wont.\n\n" + ChatColor.DARK_RED + "Ban Issued by: " + ChatColor.DARK_PURPLE + "AntiCheat";
			
			// With KillHackers on, the player is killed before the kick, so they die on the server
			// before disconnecting.
			if(this.getConfig().getBoolean("Settings.KillHackers")){
				
				p.setHealth(0);
				
			}
			
			p.kickPlayer(message);
			
			// The ban message is stored by UUID, and TempbanCheck shows it again when that
			// player tries to log in. The map lives only in memory, so a server restart clears it.
			tempbanned.put(p.getUniqueId(), message);
			
			for (Player a : Bukkit.getOnlinePlayers()){
				
				if(a.isOp() || a.hasPermission("AntiCheat.Notify")){
					
					a.sendTitle(ChatColor.GREEN + p.getName() + ChatColor.RED + " has been temp banned", ChatColor.GREEN + "Reason: Too many sure hack reports. - Ban him for the most recent charge.");
					
				}
				
			}
			
			// The player's UUID is sent to the remote ban list off the main thread, so a slow ban
			// list does not hold up the server. Any IOException is only printed, so the ban still
			// applies on this server.
			Bukkit.getServer().getScheduler().runTaskAsynchronously(this, new Runnable(){
				@Override
				public void run(){
					try {
						URL insertBan = new URL("http://bans.example/bans/insertban.php?uuid=" + p.getUniqueId().toString());
						
						new BufferedReader(new InputStreamReader(insertBan.openStream())).close();
						
					}catch(IOException ee){
						
						ee.printStackTrace();
						
					}
				}
			});
			
		}
		
		if(level == Level.POSSIBLE){
			
			kickLog.Insert("Name: " + p.getName() + " - UUID: " + p.getUniqueId().toString() + " - IP: " + p.getAddress().toString() + " - Level: " + level + " - Type: " + type);
			
			String message = ChatColor.RED + "You have been kicked!\n" + ChatColor.GREEN + "Reason: Too many possible hack reports.\n" + "This is a kick\n" + "so you can rejoin the server.\n\n" + ChatColor.DARK_RED + "Kick Issued by: " + ChatColor.DARK_PURPLE + "AntiCheat";
			
			if(this.getConfig().getBoolean("Settings.KillHackers")){
				
				p.setHealth(0);
				
			}
			
			p.kickPlayer(message);
			
			for (Player a : Bukkit.getOnlinePlayers()){
				
				if(a.isOp() || a.hasPermission("AntiCheat.Notify")){
					
					a.sendTitle(ChatColor.GREEN + p.getName() + ChatColor.RED + " has been kicked", ChatColor.GREEN + "Reason: Too many possible hack reports. - Check him when he joins back.");
					
				}
				
			}
			
		}
		
	}
	
	public HashMap<Player, Integer> caught = new HashMap<Player, Integer>();
	
	public HashMap<Player, Integer> cps = new HashMap<Player, Integer>();
	
	public HashMap<UUID, String> tempbanned = new HashMap<UUID, String>();

}
