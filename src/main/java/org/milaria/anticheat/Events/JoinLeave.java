/*
 * Listens for player joins, logins and quits. Joins and quits are appended to the join/leave log
 * as name:uuid:address:action lines. On login it makes two HTTP requests to a remote ban service:
 * the first registers the player, the second asks for their ban status. Only an answer of "banned"
 * makes it refuse the login.
 */
package org.milaria.anticheat.Events;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.milaria.anticheat.AC;
import org.milaria.anticheat.logs.JoinLeaveLog;

public class JoinLeave implements Listener {

    AC ac;
    JoinLeaveLog joinLeaveLog;

    public JoinLeave(AC ac, JoinLeaveLog joinLeaveLog) {
        this.ac = ac;
        this.joinLeaveLog = joinLeaveLog;
    }

    @EventHandler
    public void Join(PlayerJoinEvent e) {
        // The address string from InetSocketAddress already contains a colon before the port, so
        // each line splits into more than four colon-separated fields.
        joinLeaveLog.Insert(e.getPlayer().getName() + ":" + e.getPlayer().getUniqueId().toString()
                + ":" + e.getPlayer().getAddress().toString() +  ":Joined the Server");
    }

    @EventHandler
    public void Login(PlayerLoginEvent e){
        // Starts empty, so if the status request fails the check below is false and the login goes
        // ahead.
        String banStatus = "";
        // Register the player with the global ban service, then ask whether they are banned
        try {
            // The name and address are URL-encoded for the query string; the UUID string is only
            // hex digits and hyphens.
            URL insertPlayer = new URL("http://globalbans.example/bans/insertplayer.php?uuid=" + e.getPlayer().getUniqueId().toString() + "&Playername=" + URLEncoder.encode(e.getPlayer().getName(), "UTF-8") + "&IP=" + URLEncoder.encode(e.getAddress().toString(), "UTF-8"));
            // Opening the stream sends the request; the reply is never read before closing.
            new BufferedReader(new InputStreamReader(insertPlayer.openStream())).close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // In its own try block, so the status check still runs when registration failed.
        try {
            URL banCheck = new URL("http://globalbans.example/bans/bancheck.php?uuid=" + e.getPlayer().getUniqueId().toString());
            BufferedReader in = new BufferedReader(new InputStreamReader(banCheck.openStream()));
            // Only the first line of the reply counts, and it is null for an empty reply.
            banStatus = in.readLine();
            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // The constant comes first, so a null status gives false instead of throwing.
        if("banned".equalsIgnoreCase(banStatus)){
            e.disallow(PlayerLoginEvent.Result.KICK_BANNED, ChatColor.DARK_RED + "You are global banned!\nhttp://www.globalbans.example/bans/banlist.php");
        }
    }

    @EventHandler
    public void Leave(PlayerQuitEvent e) {
        // Same line format as the join entry, with the quit action.
        joinLeaveLog.Insert(e.getPlayer().getName() + ":" + e.getPlayer().getUniqueId().toString()
                + ":" + e.getPlayer().getAddress().toString() + ":Left the Server");
    }
}
