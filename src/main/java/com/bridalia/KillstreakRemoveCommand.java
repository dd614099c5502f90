/*
 * Player command that lowers the sender's killstreak by one through the manager and reports the
 * result; non-player senders are refused.
 */
package com.bridalia;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KillstreakRemoveCommand implements CommandExecutor {
    private final Killstreak plugin;

    public KillstreakRemoveCommand(Killstreak plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;

            // removeKillstreak clamps at zero, so 0 stays 0, and it leaves the best value
            // untouched, e.g. current 5 and best 5 become 4 and 5.
            plugin.getKillstreakManager().removeKillstreak(player.getUniqueId(), 1);

            player.sendMessage(ChatColorUtil.translate("&cRemoved&r 1 from Killstreak: " + plugin.getKillstreakManager().getKillstreak(player.getUniqueId())));
        } else {
            sender.sendMessage("Only players can use this command.");
        }
        return true;
    }
}
