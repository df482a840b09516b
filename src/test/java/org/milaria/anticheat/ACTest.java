/*
 * Drives the AntiCheat plug-in end to end: start() builds a stub server on the temporary folder,
 * run() feeds it player actions and returns what it printed, and the tests check that output and
 * the files under plugins/AntiCheat. Calling start() again gives a new server on the same folder,
 * so files survive but nobody stays online. The global-ban tests route this JVM's HTTP through a
 * local BanList.
 */
package org.milaria.anticheat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.net.URL;
import java.util.Collections;
import java.util.Scanner;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import bans.BanList;

public class ACTest extends PluginTest {

    /* Each climb is a SURE report. */
    static String[] climbs(int reports) {
        // Each copy aims at y 1 again, and it is a new climb only because the fly check puts
        // Cheater back after a report.
        return Collections.nCopies(reports, "move Cheater 0 1 0").toArray(new String[0]);
    }

    @Test
    public void enablingWritesTheSettingsAndKeepsAnAdminsValue() throws Exception {
        start();
        assertTrue(read("AntiCheat/config.yml").contains("KillHackers: true"));
        String modules = read("AntiCheat/Configuration.yml");
        for (String module : new String[] {"AntiKnockBack", "CPS", "FlyHack", "KillAura", "Movement", "Tempban"}) {
            assertTrue(module, modules.contains(module + ": true"));
        }
        // An admin's false must survive the next start rather than be reset to true, so this climb
        // goes unreported.
        write("AntiCheat/Configuration.yml", "Modules:\n  FlyHack: false\n");
        start();
        assertFalse(run("join Cheater", "move Cheater 0 1 0").contains("FLYHACK"));
    }

    @Test
    public void aReportIsLoggedAndShownToTheConsoleOpsAndNotifiedPlayers() throws Exception {
        start();
        // Op is an operator, Staff holds the notify permission and Plain has neither.
        String out = run("join Op", "op Op", "join Staff", "perm Staff AntiCheat.Notify", "join Plain", "join Cheater", "move Cheater 0 1 0");
        assertEquals("AntiCheat Cheater Tried to fly hack SURE FLYHACK\n", read("AntiCheat\\logs\\/hackerLog.txt"));
        String report = "§c§lAntiCheat§r Cheater §4Tried to fly hack §aSURE FLYHACK";
        assertTrue(out.contains("[console] " + report));
        assertTrue(out.contains("[Op] " + report));
        assertTrue(out.contains("[Staff] " + report));
        assertFalse(out.contains("[Plain] "));
    }

    @Test
    public void theSixthPossibleReportKicksAndAHackerDiesFirst() throws Exception {
        start();
        // With no tick between them, clicks 12 to 16 are five POSSIBLE reports, one per click past
        // the eleventh, so the next click is the sixth.
        assertFalse(run("join Op", "op Op", "join Cheater", "click Cheater 16").contains("kicked"));
        String out = run("click Cheater");
        // With KillHackers on, the death is printed before the kick.
        assertTrue(out.indexOf("[Cheater] died") < out.indexOf("[Cheater] kicked: §cYou have been kicked!"));
        assertTrue(out.contains("Cheater left"));
        assertTrue(out.contains("[Op] title: §aCheater§c has been kicked"));
        assertTrue(read("AntiCheat\\logs\\/KickLog.txt").startsWith("Name: Cheater - UUID: "));
    }

    @Test
    public void theSixthSureReportBans() throws Exception {
        start();
        run("join Cheater");
        assertFalse(run(climbs(5)).contains("kicked"));
        assertTrue(run(climbs(1)).contains("[Cheater] kicked: §cYou have been banned!"));
        assertTrue(read("AntiCheat\\logs\\/BanLog.txt").contains("Name: Cheater - UUID: "));
    }

    @Test
    public void aTempBannedPlayerIsRefusedWhileTheTempbanModuleIsOn() throws Exception {
        write("AntiCheat/Configuration.yml", "Modules:\n  FlyHack: true\n  Tempban: false\n");
        start();
        run("join Cheater");
        run(climbs(6));
        assertTrue(run("join Cheater").contains("Cheater joined"));
        write("AntiCheat/Configuration.yml", "Modules:\n  FlyHack: true\n  Tempban: true\n");
        // The new server has nobody online, so Cheater earns the ban again with Tempban on.
        start();
        run("join Cheater");
        run(climbs(6));
        String out = run("join Cheater", "join Other");
        assertTrue(out.contains("Cheater could not join: §cYou have been banned!"));
        assertTrue(out.contains("Other joined"));
    }

    @Test(timeout = 10000)
    public void aBannedPlayerIsGlobalBannedAfterARestart() throws Exception {
        HttpServer banList = BanList.start(0);
        // Java's HTTP client sends plain http requests through this proxy whatever their host, so
        // the plug-in's calls from this JVM reach the BanList.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(banList.getAddress().getPort()));
        try {
            start();
            run("join Cheater");
            run(climbs(6));
            /* The ban is sent to the ban list off the main thread. */
            URL check = new URL("http://bans.example/bans/bancheck.php?uuid=" + UUID.nameUUIDFromBytes("OfflinePlayer:Cheater".getBytes("UTF-8")));
            // Polls until the ban arrives, and the test timeout bounds the loop.
            while (!new Scanner(check.openStream()).nextLine().equals("banned")) {
                Thread.sleep(10);
            }
            start();
            String out = run("join Cheater", "join Other");
            assertTrue(out.contains("Cheater could not join: §4You are global banned!"));
            assertTrue(out.contains("Other joined"));
        } finally {
            banList.stop(0);
        }
    }

    /* After a test times out too, as its own thread is left waiting. */
    @After
    public void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test(timeout = 10000)
    public void aBanDoesNotWaitForABanListThatDoesNotAnswer() throws Exception {
        start();
        run("join Cheater");
        // Connections to this socket open but are never served, so an HTTP request through it
        // hangs.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
            // The kick must not wait on the hanging ban request.
            assertTrue(run(climbs(6)).contains("Cheater left"));
        }
    }

    @Test
    public void joinAndQuitAreLogged() throws Exception {
        start();
        run("join Player", "quit Player");
        String[] lines = read("AntiCheat\\logs\\/Join_Leave_log.txt").split("\n");
        assertEquals(2, lines.length);
        // Each line joins name, UUID, the address with InetSocketAddress's leading slash, the port
        // and the event, with colons.
        assertTrue(lines[0].matches("Player:[-0-9a-f]{36}:/127.0.0.1:\\d+:Joined the Server"));
        assertTrue(lines[1].endsWith(":Left the Server"));
    }
}
