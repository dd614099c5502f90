package com.bridalia.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client-side state holder for the current killstreak.
 * <p>
 * The actual logic for *detecting* kills and *detecting* deaths lives in the other classes
 * of this package; this class only stores data.
 */
@Environment(EnvType.CLIENT)
public class KillstreakState {

    /** Type of notification currently visible. */
    @Environment(EnvType.CLIENT)
    public enum NotificationKind {
        /** Player just got a kill. */
        KILL,
        /** Player just died — the streak got reset back to zero. */
        RESET
    }

    private int streak = 0;
    /** Timestamp (System.currentTimeMillis) when the HUD notification was last triggered. */
    private long shownAtMillis = -1L;
    /** Snapshot of the streak value at the moment the notification was shown. */
    private int lastDisplayedStreak = 0;
    private NotificationKind notificationKind = NotificationKind.KILL;

    public int getStreak() {
        return streak;
    }

    public void registerKill() {
        streak++;
        lastDisplayedStreak = streak;
        notificationKind = NotificationKind.KILL;
        // A new kill restarts the 5000 ms timeline even while a notification is already showing.
        shownAtMillis = System.currentTimeMillis();
    }

    public void resetOnDeath() {
        // Always reset internal count; only show a notification if there was something to lose
        // (so a player who had 0 kills and then died doesn't get a pointless notification).
        if (streak > 0) {
            notificationKind = NotificationKind.RESET;
            shownAtMillis = System.currentTimeMillis();
        }
        streak = 0;
        // The reset label does not read lastDisplayedStreak, so zeroing it does not affect that
        // notification's text.
        lastDisplayedStreak = 0;
    }

    public NotificationKind getNotificationKind() {
        return notificationKind;
    }

    public long getShownAtMillis() {
        return shownAtMillis;
    }

    public int getLastDisplayedStreak() {
        return lastDisplayedStreak;
    }

    /** @return true if a notification has been triggered and not yet cleared. */
    public boolean hasActiveNotification() {
        return shownAtMillis >= 0L;
    }

    public void clearNotification() {
        shownAtMillis = -1L;
    }
}
