/*
 * PlaceholderAPI expansion under the identifier killstreak in which the params pick the value:
 * best returns the player's best killstreak, and anything else returns the current one, both read
 * from the manager.
 */
package com.bridalia;

import org.jetbrains.annotations.NotNull;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

public class KillstreakPlaceholder extends PlaceholderExpansion {
    private final Killstreak plugin;

    public KillstreakPlaceholder(Killstreak plugin) {
        this.plugin = plugin;
    }

    @NotNull
    @Override
    public String getIdentifier() {
        return "killstreak";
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
        if (player == null) {
            return "0";
        }

        // The match ignores case, so %killstreak_best% and %killstreak_BEST% both give the best
        // value; empty params fall through to the current streak.
        if (params.equalsIgnoreCase("best")) {
            return String.valueOf(plugin.getKillstreakManager().getBestKillstreak(player.getUniqueId()));
        }

        return String.valueOf(plugin.getKillstreakManager().getKillstreak(player.getUniqueId()));
    }
}
