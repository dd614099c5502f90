/*
 * Keeps the manager in step with server events: a join gives a player with no entry a streak of 0,
 * and a death resets the victim and credits any player killer with one. When the killer's new
 * streak equals a value in the milestones config list, every online player gets chat lines and a
 * configurable sound.
 */
package com.bridalia;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerListener implements Listener {
    private final Killstreak plugin;

    public PlayerListener(Killstreak plugin) {
        this.plugin = plugin;
    }

    /**
     * The list is read from the config on each call rather than cached; a missing milestones key
     * yields an empty list, so nothing is ever announced.
     */
    private List<Integer> getMilestones() {
        return plugin.getConfig().getIntegerList("milestones").stream()
                .sorted()
                .collect(Collectors.toList());
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        UUID uuid = player.getUniqueId();

        // Initialize killstreak for new players
        KillstreakManager manager = plugin.getKillstreakManager();
        // Only players missing from the map get an entry, so a returning player's loaded streak is
        // kept; setting 0 never raises the best value.
        if (!manager.isInitialized(uuid)) {
            manager.setKillstreak(uuid, 0);
        }
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player victim = event.getPlayer();
        // getKiller is null when no player caused the death, so such deaths only reset the victim.
        Player killer = victim.getKiller();

        KillstreakManager manager = plugin.getKillstreakManager();

        // Reset victim's killstreak
        manager.resetKillstreak(victim.getUniqueId());

        // Add killstreak to killer
        if (killer != null) {
            manager.addKillstreak(killer.getUniqueId(), 1);
            int newStreak = manager.getKillstreak(killer.getUniqueId());

            // Check milestone
            if (getMilestones().contains(newStreak)) {
                // Only an exact match fires, e.g. milestones [5, 10] announce the 5th and 10th
                // consecutive kill but not the 6th.
                broadcastMilestone(killer, newStreak);
            }
        }
    }

    private void broadcastMilestone(Player player, int milestone) {
        // Prefix and message fall back to built-in text when the config lacks them; %player% and
        // %killstreak% are replaced before ChatColorUtil.translate runs.
        String prefix = plugin.getConfig().getString("prefix", "&x&F&F&7&0&1&F&l\u1d0b\u026a\u029f\u029f\ua731\u1d1b\u0280\u1d07\u1d00\u1d0b &f\ua730\ua730\u1d00");
        String broadcastMessage = plugin.getConfig().getString("milestone-broadcast",
                        "&f%player% &7\u029c\u1d00\u0455 \u0280\u1d07\u1d00\u1d04\u029c\u1d07\u1d05 &d%killstreak% &7\u1d0b\u026a\u029f\u029f\u0455!")
                .replace("%player%", player.getName())
                .replace("%killstreak%", String.valueOf(milestone));

        // Broadcast in style
        Bukkit.broadcastMessage("");
        Bukkit.broadcastMessage(ChatColorUtil.translate(prefix));
        Bukkit.broadcastMessage(ChatColorUtil.translate(broadcastMessage));
        Bukkit.broadcastMessage("");

        // Get sound configuration
        String soundName = plugin.getConfig().getString("milestone-sound", "ENTITY_WARDEN_SONIC_BOOM");
        float volume = (float) plugin.getConfig().getDouble("milestone-sound-volume", 0.4);
        float pitch = (float) plugin.getConfig().getDouble("milestone-sound-pitch", 1.0); // Default pitch is 1.0

        try {
            // valueOf needs the exact constant name; an unknown name throws
            // IllegalArgumentException, which logs a warning and skips the sound after the chat
            // lines have already gone out.
            Sound sound = Sound.valueOf(soundName);
            // Play sound for all online players
            for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                onlinePlayer.playSound(onlinePlayer.getLocation(), sound, volume, pitch);
            }
        } catch (IllegalArgumentException e) {
            // Log invalid sound name
            plugin.getLogger().warning("Invalid sound name in config: " + soundName);
        }
    }
}
