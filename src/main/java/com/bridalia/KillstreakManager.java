package com.bridalia;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds current and best streaks per player UUID in memory, backed by kills.yml and best-kills.yml
 * in the plugin data folder. After loading, best is at least current for every loaded player, and
 * setKillstreak keeps it that way.
 */
public class KillstreakManager {
    private final Killstreak plugin;
    private final Map<UUID, Integer> killstreaks;
    private final Map<UUID, Integer> bestKillstreaks; // Map for best killstreaks
    private final File dataFile;
    private final YamlConfiguration data;
    private final File bestDataFile; // File for best killstreaks
    private final YamlConfiguration bestData; // Data for best killstreaks

    public KillstreakManager(Killstreak plugin) {
        this.plugin = plugin;
        this.killstreaks = new HashMap<>();
        this.bestKillstreaks = new HashMap<>(); // Initialize best killstreaks map
        this.dataFile = new File(plugin.getDataFolder(), "kills.yml");
        this.data = YamlConfiguration.loadConfiguration(dataFile);

        // Initialize best killstreak file
        this.bestDataFile = new File(plugin.getDataFolder(), "best-kills.yml"); // File for best kills
        this.bestData = YamlConfiguration.loadConfiguration(bestDataFile); // Load best kill data

        // Load killstreaks from file
        loadData();
        // This must run after loadData, because it raises best values using the current streaks
        // that loadData just read.
        loadBestData(); // Load best killstreaks from file
    }

    private void loadData() {
        // Only top-level keys are read. Keys that are not valid UUIDs are skipped and stay only in
        // the YAML object.
        for (String key : data.getKeys(false)) {
            try {
                UUID uuid = UUID.fromString(key);
                killstreaks.put(uuid, data.getInt(key));
            } catch (IllegalArgumentException e) {
                // Invalid UUID, skip
            }
        }
    }

    private void loadBestData() {
        for (String key : bestData.getKeys(false)) {
            try {
                UUID uuid = UUID.fromString(key);
                bestKillstreaks.put(uuid, bestData.getInt(key));
            } catch (IllegalArgumentException e) {
                // Invalid UUID, skip
            }
        }
        // Raise best killstreaks to at least the current killstreaks
        for (Map.Entry<UUID, Integer> entry : killstreaks.entrySet()) {
            // Example: a stored best of 3 and a current of 5 leave a best of 5. A player with no
            // best entry gets their current value.
            bestKillstreaks.put(entry.getKey(), Math.max(bestKillstreaks.getOrDefault(entry.getKey(), 0), entry.getValue()));
        }
    }

    public void saveData() {
        // Entries are only ever set, never removed, so keys already in the file are kept.
        for (Map.Entry<UUID, Integer> entry : killstreaks.entrySet()) {
            data.set(entry.getKey().toString(), entry.getValue());
        }
        for (Map.Entry<UUID, Integer> entry : bestKillstreaks.entrySet()) {
            bestData.set(entry.getKey().toString(), entry.getValue()); // Save best killstreaks
        }
        try {
            // If saving kills.yml throws, best-kills.yml is not saved either. The error is only
            // logged.
            data.save(dataFile);
            bestData.save(bestDataFile); // Save best killstreaks to file
        } catch (IOException e) {
            plugin.getLogger().severe("Could not save killstreak data: " + e.getMessage());
        }
    }

    public int getKillstreak(UUID uuid) {
        return killstreaks.getOrDefault(uuid, 0);
    }

    public int getBestKillstreak(UUID uuid) {
        return bestKillstreaks.getOrDefault(uuid, 0); // Get best killstreak
    }

    public void setKillstreak(UUID uuid, int amount) {
        killstreaks.put(uuid, amount);
        updateBestKillstreak(uuid, amount); // Update best killstreak
    }

    public void addKillstreak(UUID uuid, int amount) {
        int current = getKillstreak(uuid);
        // This goes through setKillstreak so that the best streak is updated too.
        setKillstreak(uuid, current + amount);
    }

    public void removeKillstreak(UUID uuid, int amount) {
        int current = getKillstreak(uuid);
        // Clamped at zero, so 2 minus 5 stores 0. The best streak is left unchanged.
        killstreaks.put(uuid, Math.max(0, current - amount));
    }

    public void resetKillstreak(UUID uuid) {
        // The best streak is kept when the current one is reset.
        killstreaks.put(uuid, 0);
    }

    private void updateBestKillstreak(UUID uuid, int amount) {
        // The comparison is strictly greater, and a missing best counts as 0. So setting 0 on a
        // new player adds no best entry.
        if (amount > getBestKillstreak(uuid)) {
            bestKillstreaks.put(uuid, amount); // Update best killstreak if new one is higher
        }
    }

    /**
     * True once the player has any current-streak entry, including 0.
     */
    public boolean isInitialized(UUID uuid) {
        return killstreaks.containsKey(uuid);
    }
}
