/* Stand-in for Bukkit's PlayerLoginEvent: a handler may refuse the login with a message. */
package org.bukkit.event.player;

import java.net.InetAddress;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent {

    public enum Result {
        KICK_BANNED
    }

    private final InetAddress address;
    private String kickMessage;

    public PlayerLoginEvent(Player player, InetAddress address) {
        super(player);
        this.address = address;
    }

    /* The address the player logs in from, while the player's own is not yet set. */
    public InetAddress getAddress() {
        return address;
    }

    public void disallow(Result result, String message) {
        // The result is ignored here; Bukkit keeps it.
        kickMessage = message;
    }

    /* The message of the handler that refused the login, or null while it is allowed. */
    public String getKickMessage() {
        return kickMessage;
    }
}
