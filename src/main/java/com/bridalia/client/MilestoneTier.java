package com.bridalia.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Visual tier rendered for a given streak value. Higher tiers fire when the streak
 * reaches round numbers (10, 50, 100, 1000 …).
 * <p>
 * Each tier exposes a base color, a small "pop" scale that runs during the slide-in
 * of a milestone notification, and how often the shine sweep loops, plus whether
 * extra sparkles should be drawn.
 */
@Environment(EnvType.CLIENT)
enum MilestoneTier {

    /** Default tier for non-milestone values. */
    NORMAL(0xFFA500, 1.00f, 1600L, false),

    /** Streak is a multiple of 10 (other than 50, 100 and multiples of 1000). */
    ROUND_TEN(0xFFC020, 1.12f, 1100L, false),

    /** Streak is exactly 50. */
    FIFTY(0xFFD400, 1.22f, 850L, true),

    /** Streak is exactly 100. */
    HUNDRED(0xFFEA00, 1.35f, 650L, true),

    /** Streak is a multiple of 1000. */
    THOUSAND(0xFFFFFF, 1.50f, 450L, true);

    /**
     * Only the low 24 bits are used, as plain RGB. The renderer supplies alpha.
     */
    final int color;
    /** Peak scale reached during the milestone slide-in. */
    final float popScale;
    /** Total loop duration for the shine sweep. */
    final long shineLoopMillis;
    /** Whether to draw sparkle pixels next to the text. */
    final boolean sparkles;

    MilestoneTier(int color, float popScale, long shineLoopMillis, boolean sparkles) {
        this.color = color;
        this.popScale = popScale;
        this.shineLoopMillis = shineLoopMillis;
        this.sparkles = sparkles;
    }

    /** Picks the most prestigious tier the supplied streak qualifies for. */
    static MilestoneTier forStreak(int streak) {
        // Checks run from most to least prestigious. ROUND_TEN must stay last because 50, 100 and
        // multiples of 1000 are also multiples of 10. For example, 200 gives ROUND_TEN and 2000
        // gives THOUSAND.
        if (streak > 0 && streak % 1000 == 0) return THOUSAND;
        if (streak == 100) return HUNDRED;
        if (streak == 50) return FIFTY;
        // streak > 0 keeps 0 and negative multiples of 10 at NORMAL.
        if (streak > 0 && streak % 10 == 0) return ROUND_TEN;
        return NORMAL;
    }

    boolean isMilestone() {
        return this != NORMAL;
    }
}
