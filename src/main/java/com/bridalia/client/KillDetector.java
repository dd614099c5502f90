package com.bridalia.client;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_310;

/**
 * Detects when the local client has just killed another player.
 *
 * <h3>How</h3>
 * Vanilla has no client-side "you killed someone" event. We approximate it by:
 * <ol>
 *   <li>Listening for {@link AttackEntityCallback} — when the local player hits another
 *       player, we record its UUID along with the current system time.</li>
 *   <li>Each client tick, checking every player hit within the last
 *       {@link #TRACK_TIMEOUT_MILLIS}. If one of them is no longer alive (or has
 *       disappeared from the world), we credit the local player with a kill.</li>
 * </ol>
 */
@Environment(EnvType.CLIENT)
public final class KillDetector {

    /** How long to keep watching for a death after the local player hits someone. */
    private static final long TRACK_TIMEOUT_MILLIS = 8000L;

    /**
     * Entries are added and removed in pairs, so lastKnownAlive only holds UUIDs still tracked in
     * recentlyHitByPlayer.
     */
    private static final Map<UUID, Long> recentlyHitByPlayer = new HashMap<>();
    private static final Map<UUID, Boolean> lastKnownAlive = new HashMap<>();

    private KillDetector() {}

    public static void register(KillstreakState state) {
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Also fired on the integrated server thread, for every player's attacks; only the
            // client's own callback, on the tick's thread, is the local player's.
            if (world.method_8608() && entity instanceof class_1657 target) {
                // Hitting the same player again overwrites the timestamp and restarts the 8000 ms
                // window.
                recentlyHitByPlayer.put(target.method_5667(), System.currentTimeMillis());
                // Snapshot the alive state at the time of the hit. If they later die,
                // the tick loop will catch it.
                lastKnownAlive.put(target.method_5667(), isAlive(target));
            }
            // Never cancel — we only want to observe attacks.
            return class_1269.field_5811;
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> onTick(client, state));
    }

    private static void onTick(class_310 client, KillstreakState state) {
        // Ages are wall-clock, so entries that expired meanwhile are dropped on the next tick that
        // gets past this check.
        if (client.field_1687 == null || client.field_1724 == null) {
            return;
        }
        long now = System.currentTimeMillis();
        // Removal must go through the iterator; removing from the map directly inside this loop
        // throws ConcurrentModificationException.
        Iterator<Map.Entry<UUID, Long>> iterator = recentlyHitByPlayer.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, Long> entry = iterator.next();
            UUID uuid = entry.getKey();
            long hitAt = entry.getValue();

            // The timeout is checked first, so a target that vanishes after 8000 ms is dropped
            // without a kill.
            if (now - hitAt > TRACK_TIMEOUT_MILLIS) {
                iterator.remove();
                lastKnownAlive.remove(uuid);
                continue;
            }

            class_1297 entity = findEntityByUuid(client, uuid);
            // Defaults to true when no snapshot exists.
            boolean previouslyAlive = lastKnownAlive.getOrDefault(uuid, true);

            // A target that was already dead at the last snapshot is dropped here without a kill.
            if (entity == null) {
                // The player has left/despawned/been removed from view. Treat as a kill
                // if they were alive when we last saw them.
                if (previouslyAlive) {
                    state.registerKill();
                }
                iterator.remove();
                lastKnownAlive.remove(uuid);
                continue;
            }

            if (entity instanceof class_1657 targetPlayer) {
                boolean nowAlive = isAlive(targetPlayer);
                // The entry is removed right after crediting, so one hit window yields at most one
                // kill.
                if (previouslyAlive && !nowAlive) {
                    state.registerKill();
                    iterator.remove();
                    lastKnownAlive.remove(uuid);
                    continue;
                }
                // Keeps the snapshot current so that only a change from alive to dead counts.
                lastKnownAlive.put(uuid, nowAlive);
            } else {
                // The UUID now belongs to a non-player entity — drop tracking.
                iterator.remove();
                lastKnownAlive.remove(uuid);
            }
        }
    }

    private static boolean isAlive(class_1657 player) {
        return player.method_5805() && player.method_6032() > 0.0F;
    }

    private static class_1297 findEntityByUuid(class_310 client, UUID uuid) {
        if (client.field_1687 == null) return null;
        // Linear scan over every entity, repeated for each tracked UUID every tick.
        for (class_1297 entity : client.field_1687.method_18112()) {
            if (entity.method_5667().equals(uuid)) {
                return entity;
            }
        }
        return null;
    }
}
