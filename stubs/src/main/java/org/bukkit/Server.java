/*
 * Stand-in for a Bukkit server, which no registry reachable here serves. Run in a server folder,
 * `java -jar bukkit-stand-in.jar` enables each plugins/*.jar, then takes player actions from
 * standard input, one a line: join, quit, op, perm, fly, move, click, hit, hurt and wait. All
 * that a player or the console is shown is printed, a line each, naming whom it is for.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File folder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    final Map<String, Player> online = new LinkedHashMap<String, Player>();
    final CommandSender console = new CommandSender("console");
    private int port = 50000;

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        // Each new server replaces the static one, whereas Bukkit.setServer refuses a second
        // server; this is what lets a test call start() again.
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.enable(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.run(line);
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /* Enables the plug-in that the loader's plugin.yml names. */
    public void enable(ClassLoader loader) throws Exception {
        Map<?, ?> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.dataFolder = new File(folder, "plugins/" + description.get("name"));
        plugin.onEnable();
    }

    public void show(String who, String text) {
        out.println("[" + who + "] " + text.replace("\n", " "));
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        online.remove(player.getName());
        out.println(player.getName() + " left");
    }

    /* Takes one player action. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        String action = words[0];
        Player player = words.length > 1 ? online.get(words[1]) : null;
        if (action.isEmpty() || action.startsWith("#")) {
            return;
        } else if (action.equals("join")) {
            join(words[1]);
        } else if (action.equals("wait")) {
            scheduler.tick(Integer.parseInt(words[1]));
        } else if (!Arrays.asList("quit", "op", "perm", "fly", "move", "click", "hit", "hurt").contains(action)) {
            out.println("unknown action: " + line);
        } else if (player == null) {
            out.println("not online: " + line);
        } else if (action.equals("quit")) {
            quit(player);
        } else if (action.equals("op")) {
            player.setOp(true);
        } else if (action.equals("perm")) {
            player.addPermission(words[2]);
        } else if (action.equals("fly")) {
            player.setAllowFlight(true);
        } else if (action.equals("move")) {
            Location from = player.getLocation();
            Location to = new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
            pluginManager.callEvent(new PlayerMoveEvent(player, from, to));
            /* A handler's teleport leaves the player at a new Location object. */
            if (player.getLocation() == from) {
                player.teleport(to);
            }
        } else if (action.equals("click")) {
            for (int i = words.length > 2 ? Integer.parseInt(words[2]) : 1; i > 0; i--) {
                pluginManager.callEvent(new PlayerInteractEvent(player));
            }
        } else if (action.equals("hurt")) {
            // Neither hurt nor the hit below changes health, unlike a real server, which lowers it
            // after an uncancelled damage event.
            pluginManager.callEvent(new EntityDamageEvent(player));
        } else {
            pluginManager.callEvent(new EntityDamageByEntityEvent(player, online.get(words[2])));
        }
    }

    private void join(String name) {
        Player player = new Player(name);
        InetSocketAddress address = new InetSocketAddress("127.0.0.1", port++);
        PlayerLoginEvent login = new PlayerLoginEvent(player, address.getAddress());
        pluginManager.callEvent(login);
        // The login counts as refused when a kick message is set, while Bukkit goes by the result
        // given to disallow.
        if (login.getKickMessage() != null) {
            out.println(name + " could not join: " + login.getKickMessage().replace("\n", " "));
            return;
        }
        player.setAddress(address);
        online.put(name, player);
        out.println(name + " joined");
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }
}
