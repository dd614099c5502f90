package com.bridalia.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Watches the local player for the moment they die. When they stop being alive or their
 * health reaches zero, the killstreak is reset.
 *
 * <p>The alive state is polled every client tick and compared with the previous tick.
 */
@Environment(EnvType.CLIENT)
public final class DeathListener {

    /**
     * Starts true so that a player first seen dead still produces one alive-to-dead edge.
     */
    private static boolean wasAlive = true;

    private DeathListener() {}

    public static void register(KillstreakState state) {
        ClientTickEvents.END_CLIENT_TICK.register(client -> onTick(client, state));
    }

    private static void onTick(class_310 client, KillstreakState state) {
        class_746 player = client.field_1724;
        if (player == null) {
            // Resetting while field_1724 is null makes the first tick after it returns compare
            // against "alive".
            wasAlive = true;
            return;
        }
        boolean isAliveNow = player.method_5805() && player.method_6032() > 0.0F;
        // Only the alive-to-dead edge resets, so staying dead for many ticks calls resetOnDeath
        // once.
        if (wasAlive && !isAliveNow) {
            state.resetOnDeath();
        }
        wasAlive = isAliveNow;
    }
}
