/* Stand-in for Bukkit's PlayerLoginEvent: a handler may refuse the login with a message. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent {

    public enum Result {
        KICK_BANNED
    }

    private String kickMessage;

    public PlayerLoginEvent(Player player) {
        super(player);
    }

    public void disallow(Result result, String message) {
        kickMessage = message;
    }

    /* The message of the handler that refused the login, or null while it is allowed. */
    public String getKickMessage() {
        return kickMessage;
    }
}
