/*
 * Player command that raises the sender's current killstreak by one through the manager and
 * replies with the new total; non-player senders are refused.
 */
package com.bridalia;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KillstreakAddCommand implements CommandExecutor {
    private final Killstreak plugin;

    public KillstreakAddCommand(Killstreak plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;

            // Going through addKillstreak also lifts the best killstreak when the new total
            // exceeds it, e.g. current 4 and best 4 become 5 and 5.
            plugin.getKillstreakManager().addKillstreak(player.getUniqueId(), 1);

            player.sendMessage(ChatColorUtil.translate("&aAdded &r1 from Killstreak: " + plugin.getKillstreakManager().getKillstreak(player.getUniqueId())));
        } else {
            sender.sendMessage("Only players can use this command.");
        }
        return true;
    }
}
