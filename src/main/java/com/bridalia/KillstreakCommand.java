/*
 * Handles the ks command by telling a player their current killstreak, led by the configured
 * prefix or the literal killstreak when the config has no prefix entry; non-player senders are
 * refused.
 */
package com.bridalia;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KillstreakCommand implements CommandExecutor {
    private final Killstreak plugin;

    public KillstreakCommand(Killstreak plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // A player with no entry reads 0 because the manager returns zero for absent keys.
            player.sendMessage(ChatColorUtil.translate(
                    plugin.getConfig().getString("prefix", "killstreak") + "&r&7 | Your killstreak is " + plugin.getKillstreakManager().getKillstreak(player.getUniqueId())
            ));
        } else {
            sender.sendMessage("Only players can use this command.");
        }
        return true;
    }
}
