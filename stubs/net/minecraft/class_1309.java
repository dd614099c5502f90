package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's living entity (intermediary class_1309): its health. */
public class class_1309 extends class_1297 {
    public float health = 20.0F;

    public class_1309(UUID uuid) {
        super(uuid);
    }

    public float method_6032() {
        return health;
    }
}
