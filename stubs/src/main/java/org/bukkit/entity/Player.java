/*
 * Stand-in for a Bukkit player: a new object for every join, as on a real server. As there, its
 * address is set only once the login is allowed.
 */
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    private InetSocketAddress address;
    private final Set<String> permissions = new HashSet<String>();
    private Location location = new Location(0, 0, 0);
    private boolean op;
    private boolean allowFlight;
    private double health = 20;

    public Player(String name) {
        super(name);
    }

    /* The offline-mode UUID, so the same name always has the same UUID. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
    }

    public InetSocketAddress getAddress() {
        return address;
    }

    public void setAddress(InetSocketAddress address) {
        this.address = address;
    }

    public Location getLocation() {
        return location;
    }

    public void teleport(Location to) {
        location = new Location(to.getX(), to.getY(), to.getZ());
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean hasPermission(String node) {
        // Only added nodes count, while Bukkit also grants an operator any node not defined
        // otherwise.
        return permissions.contains(node);
    }

    public void addPermission(String node) {
        permissions.add(node);
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
    }

    public boolean isDead() {
        return health <= 0;
    }

    public void setHealth(double health) {
        this.health = health;
        // Any value is taken, where Bukkit's setHealth throws IllegalArgumentException outside
        // zero to the maximum health.
        if (isDead()) {
            Bukkit.getServer().show(getName(), "died");
        }
    }

    public void sendTitle(String title, String subtitle) {
        Bukkit.getServer().show(getName(), "title: " + title + " / " + subtitle);
    }

    public void kickPlayer(String message) {
        Bukkit.getServer().show(getName(), "kicked: " + message);
        Bukkit.getServer().quit(this);
    }
}
