/* Stand-in for Bukkit's CommandSender: the console, and every player; what it is shown is printed. */
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {

    private final String name;

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().show(name, message);
    }
}
