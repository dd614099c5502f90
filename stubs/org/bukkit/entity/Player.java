package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

/** Stand-in for Bukkit's Player: what the player is shown and hears is printed with their name. */
public class Player implements CommandSender {
    private final String name;
    private final UUID uniqueId;
    private final Location location = new Location();
    private Player killer;

    public Player(String name, UUID uniqueId) {
        this.name = name;
        this.uniqueId = uniqueId;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Location getLocation() {
        return location;
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    @Override
    public void sendMessage(String message) {
        // Prints to standard output; Bukkit sends the message to the player's client.
        System.out.println("[" + name + "] " + message);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // The location is ignored and no sound is played.
        System.out.println("[" + name + "] sound " + sound + " volume " + volume + " pitch " + pitch);
    }
}
