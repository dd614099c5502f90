/*
 * PlaceholderAPI expansion under the identifier killstreakbest that answers every request,
 * whatever its params, with the requesting player's best killstreak read from the manager, as a
 * string.
 */
package com.bridalia;

import org.jetbrains.annotations.NotNull;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

public class KillstreakBestPlaceholder extends PlaceholderExpansion {
    private final Killstreak plugin;

    public KillstreakBestPlaceholder(Killstreak plugin) {
        this.plugin = plugin;
    }

    @NotNull
    @Override
    public String getIdentifier() {
        return "killstreakbest";
    }

    @NotNull
    @Override
    public String getAuthor() {
        return "ExampleDev";
    }

    @NotNull
    @Override
    public String getVersion() {
        return "1.0.0";
    }

    /**
     * Returning true keeps the expansion registered when PlaceholderAPI reloads its expansions.
     */
    @Override
    public boolean persist() {
        return true;
    }

    @Override
    public boolean canRegister() {
        return true;
    }

    @NotNull
    @Override
    public String onPlaceholderRequest(Player player, @NotNull String params) {
        // A request with no player yields "0", the same text a player with no record gets.
        if (player == null) {
            return "0";
        }
        return String.valueOf(plugin.getKillstreakManager().getBestKillstreak(player.getUniqueId()));
    }
}
