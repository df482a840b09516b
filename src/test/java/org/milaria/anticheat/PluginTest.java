package org.milaria.anticheat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/*
 * Runs AC in the stand-in server, in a temporary server folder, as the server enables it from
 * target/AntiCheat.jar.
 */
public abstract class PluginTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ByteArrayOutputStream out;
    private Server server;

    /* A new server and plug-in on the same folder. */
    void start() throws Exception {
        out = new ByteArrayOutputStream();
        // Bukkit.getServer now returns this new server for the whole JVM.
        server = new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
        server.enable(getClass().getClassLoader());
    }

    /* Takes the player actions and returns what the server printed for them. */
    String run(String... lines) throws IOException {
        // Drops earlier output, so only what these lines print is returned.
        out.reset();
        for (String line : lines) {
            server.run(line);
        }
        return out.toString("UTF-8");
    }

    /* A file in plugins/; the logs are in the folder named "AntiCheat\logs\". */
    File file(String name) {
        return new File(folder.getRoot(), "plugins/" + name);
    }

    String read(String name) throws IOException {
        return new String(Files.readAllBytes(file(name).toPath()), "UTF-8");
    }

    void write(String name, String text) throws IOException {
        file(name).getParentFile().mkdirs();
        Files.write(file(name).toPath(), text.getBytes("UTF-8"));
    }

    static int count(String out, String text) {
        // Limit -1 keeps trailing empty parts, so a match at the very end still counts: "ab" split
        // on "b" gives two parts, one match.
        return out.split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }
}
