package com.bridalia.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Easing helpers. All input ranges are expected to be {@code [0,1]}.
 */
@Environment(EnvType.CLIENT)
final class Easing {

    private Easing() {}

    /** Fast start, slow end — used for the entrance slide / fade. */
    static float easeOutCubic(float t) {
        // At t=0, f=-1 gives 0. At t=1 it gives 1. At t=0.5 it gives 0.875.
        float f = t - 1f;
        return f * f * f + 1f;
    }

    /** Slow start, fast end — used for the exit slide / fade. */
    static float easeInCubic(float t) {
        return t * t * t;
    }

    /** Symmetric in/out — used for the shine sweep. */
    static float easeInOutSine(float t) {
        // Maps 0 to 0, 0.5 to 0.5 and 1 to 1, with the slope flat at both ends.
        return -(float) (Math.cos(Math.PI * t) - 1.0) / 2f;
    }

    /** Clamps a value to {@code [0,1]}. */
    static float clamp01(float t) {
        if (t < 0f) return 0f;
        return Math.min(t, 1f);
    }
}
