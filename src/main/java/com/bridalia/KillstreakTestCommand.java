/*
 * Command executor that sends a player the configured prefix followed by their current killstreak;
 * it differs from the ks handler only in the fallback prefix used when the config lacks a prefix
 * entry.
 */
package com.bridalia;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KillstreakTestCommand implements CommandExecutor {
    private final Killstreak plugin;

    public KillstreakTestCommand(Killstreak plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            player.sendMessage(ChatColorUtil.translate(
                    plugin.getConfig().getString("prefix", "&x&F&F&7&0&1&F&l\u1d0b\u026a\u029f\u029f\ua731\u1d1b\u0280\u1d07\u1d00\u1d0b &f\ua730\ua730\u1d00") + "&r&7 | Your killstreak is " + plugin.getKillstreakManager().getKillstreak(player.getUniqueId())
            ));
        } else {
            // Console and command blocks are not players, so they get this plain reply instead.
            sender.sendMessage("Only players can use this command.");
        }
        return true;
    }
}
