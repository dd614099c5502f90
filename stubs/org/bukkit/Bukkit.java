package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;

/** Stand-in for Bukkit's static access to the server; the stand-in server sets the one it runs. */
public final class Bukkit {
    private static Server server;

    private Bukkit() {}

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static List<Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static int broadcastMessage(String message) {
        return server.broadcastMessage(message);
    }
}
