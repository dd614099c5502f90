package org.bukkit.event;

/** Stand-in for Bukkit's Listener: a holder of event handler methods. */
public interface Listener {
}
