package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/** Stand-in for Bukkit's Server: the online players and the plug-in manager. */
public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final List<Player> onlinePlayers = new ArrayList<>();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public List<Player> getOnlinePlayers() {
        return onlinePlayers;
    }

    /** Sends the message to every online player. */
    public int broadcastMessage(String message) {
        onlinePlayers.forEach(player -> player.sendMessage(message));
        return onlinePlayers.size();
    }
}
