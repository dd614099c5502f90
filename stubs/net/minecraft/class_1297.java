package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's entity (intermediary class_1297): its UUID and whether it is alive. */
public class class_1297 {
    private final UUID uuid;
    public boolean alive = true;

    public class_1297(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID method_5667() {
        return uuid;
    }

    public boolean method_5805() {
        return alive;
    }
}
