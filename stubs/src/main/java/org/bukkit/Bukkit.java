/* Stand-in for Bukkit's static entry point: it hands on to the stand-in server that runs. */
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    public static Collection<Player> getOnlinePlayers() {
        return new ArrayList<Player>(server.online.values());
    }

    public static CommandSender getConsoleSender() {
        return server.console;
    }
}
