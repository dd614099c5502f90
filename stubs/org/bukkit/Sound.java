package org.bukkit;

/** Stand-in for Bukkit's Sound: a few of the game's sounds. */
public enum Sound {
    ENTITY_EXPERIENCE_ORB_PICKUP,
    ENTITY_PLAYER_LEVELUP,
    ENTITY_WARDEN_SONIC_BOOM,
    UI_TOAST_CHALLENGE_COMPLETE
}
