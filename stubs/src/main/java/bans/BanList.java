/*
 * Stand-in for the remote ban list that AC.Kick and JoinLeave call over HTTP, which can not be
 * reached here. One list answers for both of their host names, on a port of this machine that the
 * server's JVM reaches through -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT: insertplayer
 * records a player, insertban puts a UUID on the list, bancheck answers "banned" or "ok".
 */
package bans;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpServer;

public class BanList {

    /* Each player's name and address by UUID. */
    private final Map<String, String> players = new ConcurrentHashMap<String, String>();
    private final Set<String> banned = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("ban list on 127.0.0.1:" + args[0]);
    }

    /* Starts a new ban list on the port, or on a free one for 0. */
    public static HttpServer start(int port) throws IOException {
        BanList list = new BanList();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/bans/", exchange -> {
            byte[] answer = list.answer(exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        return server;
    }

    private String answer(URI uri) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        for (String pair : uri.getRawQuery().split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], URLDecoder.decode(keyValue[1], "UTF-8"));
        }
        String uuid = query.get("uuid");
        if (uri.getPath().equals("/bans/insertplayer.php")) {
            players.put(uuid, query.get("Playername") + " " + query.get("IP"));
        } else if (uri.getPath().equals("/bans/insertban.php")) {
            banned.add(uuid);
        } else if (uri.getPath().equals("/bans/bancheck.php") && banned.contains(uuid)) {
            return "banned\n";
        }
        return "ok\n";
    }
}
