/*
 * Bukkit plugin entry point that creates one KillstreakManager on enable and saves its data on
 * disable. The listener, the three registered command executors and the two placeholder expansions
 * all receive the plugin and reach that manager through getKillstreakManager. The manager is
 * assigned before any of them is registered, so their handlers find it set.
 */
package com.bridalia;

import org.bukkit.plugin.java.JavaPlugin;

public class Killstreak extends JavaPlugin {
    private KillstreakManager killstreakManager;

    @Override
    public void onEnable() {
        // Save default config
        saveDefaultConfig();

        // Initialize manager
        killstreakManager = new KillstreakManager(this);

        // Register events
        getServer().getPluginManager().registerEvents(new PlayerListener(this), this);

        // Register commands
        getCommand("killstreakadd").setExecutor(new KillstreakAddCommand(this));
        getCommand("killstreakremove").setExecutor(new KillstreakRemoveCommand(this));
        getCommand("ks").setExecutor(new KillstreakCommand(this));

        // Register PlaceholderAPI expansion
        if (getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) {
            new KillstreakPlaceholder(this).register();
            new KillstreakBestPlaceholder(this).register();
            getLogger().info("PlaceholderAPI expansion registered.");
        } else {
            getLogger().warning("PlaceholderAPI not found! %killstreak% placeholder will not work.");
        }

        getLogger().info("Killstreak enabled.");
    }

    @Override
    public void onDisable() {
        // Save killstreak data
        if (killstreakManager != null) {
            // Skipped when onEnable never got as far as creating the manager, so disabling does
            // not throw.
            killstreakManager.saveData();
        }

        getLogger().info("Killstreak disabled.");
    }

    public KillstreakManager getKillstreakManager() {
        return killstreakManager;
    }
}
