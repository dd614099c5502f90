package com.bridalia.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5250;
import org.joml.Matrix3x2fStack;

/**
 * Renders the killstreak notification on the bottom-right of the screen.
 *
 * <p>The notification follows a fixed timeline with eased animations:
 * <pre>
 *   t = 0           slide in from the right (350ms, ease-out cubic)
 *   t = 4550 → 5000 slide + fade out to the right (450ms, ease-in cubic)
 * </pre>
 * The label gets a shine sweep, and milestone tiers add a scale pop during the
 * slide-in and, for the highest tiers, sparkles.
 *
 * <p>All transient visual effects (translate / scale) are wrapped in a
 * {@link Matrix3x2fStack#pushMatrix()} / {@code popMatrix()} pair so they do not
 * leak into other HUD elements.
 */
@Environment(EnvType.CLIENT)
final class KillstreakHudRenderer {

    /**
     * Exit starts at TOTAL_VISIBLE_MILLIS minus SLIDE_OUT_MILLIS (4550 ms). SLIDE_IN plus
     * SLIDE_OUT must stay at or under TOTAL, or the phases overlap.
     */
    private static final long TOTAL_VISIBLE_MILLIS = 5000L;
    private static final long SLIDE_IN_MILLIS      = 350L;
    private static final long SLIDE_OUT_MILLIS     = 450L;

    /**
     * Offsets from the bottom-right corner. SLIDE_DISTANCE is how far right of rest the text sits
     * when fully hidden.
     */
    private static final int MARGIN_RIGHT  = 12;
    private static final int MARGIN_BOTTOM = 28;
    private static final int SLIDE_DISTANCE = 90;

    /** Orange used for regular kill notifications. */
    private static final int BASE_COLOR  = 0xFFA500;
    /** Slightly muted red used for the streak-reset notification. */
    private static final int RESET_COLOR = 0xFF6B6B;

    private KillstreakHudRenderer() {}

    static void render(class_332 context, class_310 client, KillstreakState state, float tickDelta) {
        if (!state.hasActiveNotification()) return;

        long now = System.currentTimeMillis();
        long elapsed = now - state.getShownAtMillis();
        // Expiry happens only here, so a notification is cleared only when a render call reaches
        // this point.
        if (elapsed >= TOTAL_VISIBLE_MILLIS) {
            state.clearNotification();
            return;
        }

        boolean isReset = state.getNotificationKind() == KillstreakState.NotificationKind.RESET;
        int streak = state.getLastDisplayedStreak();
        // Reset notifications always use NORMAL, so no tier is picked from their streak.
        MilestoneTier tier = isReset ? MilestoneTier.NORMAL : MilestoneTier.forStreak(streak);

        // ---------- Animation phases ----------
        float entryT = Easing.clamp01(elapsed / (float) SLIDE_IN_MILLIS);
        float easedEntry = Easing.easeOutCubic(entryT);

        long exitStart = TOTAL_VISIBLE_MILLIS - SLIDE_OUT_MILLIS;
        float exitT = elapsed <= exitStart
                ? 0f
                : Easing.clamp01((elapsed - exitStart) / (float) SLIDE_OUT_MILLIS);
        float easedExit = Easing.easeInCubic(exitT);

        // At elapsed 4775 ms, exitT=0.5 and easedExit=0.125, so shownAmount=0.875. At elapsed 0 it
        // is 0 and nothing is drawn.
        float shownAmount = Easing.clamp01(easedEntry - easedExit);
        if (shownAmount <= 0f) return;

        // ---------- Text + position ----------
        String label = isReset ? "Streak Reset" : "Killstreak: " + streak;
        class_5250 text = class_2561.method_43470(label);

        class_327 textRenderer = client.field_1772;
        int textWidth = textRenderer.method_27525(text);
        int textHeight = textRenderer.field_2000;

        int screenWidth = context.method_51421();
        int screenHeight = context.method_51443();

        int restX = screenWidth - MARGIN_RIGHT - textWidth;
        int y = screenHeight - MARGIN_BOTTOM - textHeight;
        // At shownAmount 0.5 the text sits 45 px right of its rest position.
        int x = restX + Math.round((1f - shownAmount) * SLIDE_DISTANCE);
        int alpha = Math.round(shownAmount * 255f);

        // ---------- Milestone pop scale ----------
        float pop = 1f;
        if (tier.isMilestone() && entryT < 1f) {
            float popProgress = Easing.easeOutCubic(entryT);
            // The sine over 0..π takes the scale from 1 up to popScale and back to 1. For example,
            // HUNDRED peaks at 1.35 when popProgress is 0.5.
            pop = 1f + (tier.popScale - 1f) * (float) Math.sin(popProgress * Math.PI);
        }
        int color = isReset ? RESET_COLOR : (tier.isMilestone() ? tier.color : BASE_COLOR);

        Matrix3x2fStack matrices = context.method_51448();
        // try/finally guarantees popMatrix runs even if drawing throws, so the scale cannot leak
        // into later HUD elements.
        matrices.pushMatrix();
        try {
            // Apply the pop scale around the text's center so it doesn't drift.
            float pivotX = x + textWidth / 2f;
            float pivotY = y + textHeight / 2f;
            // Translate, scale, translate back scales around the text center. Without the two
            // translates it would scale around the origin and shift the text.
            matrices.translate(pivotX, pivotY);
            matrices.scale(pop, pop);
            matrices.translate(-pivotX, -pivotY);

            // The mask keeps only the RGB of color, and alpha (0 to 255) fills the top byte.
            int argb = (alpha << 24) | (color & 0x00FFFFFF);
            context.method_51439(textRenderer, text, x, y, argb, true);

            // ---------- Flourishes ----------
            if (shownAmount > 0.05f) {
                drawShineSweep(context, textRenderer, text, x, y, textWidth, textHeight,
                        alpha, color, tier, now);
            }
            if (tier.sparkles && shownAmount > 0.4f) {
                drawSparkles(context, x, y, textWidth, textHeight, alpha, tier, now);
            }
        } finally {
            matrices.popMatrix();
        }
    }

    /**
     * A lightened band sweeps across the text on a per-tier loop, masked to the
     * text bounds via a scissor.
     */
    private static void drawShineSweep(class_332 context, class_327 textRenderer, class_2561 text,
                                       int x, int y, int textWidth, int textHeight,
                                       int alpha, int baseColor, MilestoneTier tier, long now) {
        long loopMillis = tier.shineLoopMillis;
        // With a 1600 ms loop and now%1600=400, loopT is 0.25.
        float loopT = (float) (now % loopMillis) / loopMillis;
        float sweepT = Easing.easeInOutSine(loopT);

        int bandWidth = Math.max(10, textWidth / 3);
        // The band starts one band width left of the text and ends one band width right, so it
        // fully enters and leaves.
        int travel = textWidth + bandWidth * 2;
        int bandCenterX = (x - bandWidth) + Math.round(sweepT * travel);

        int scissorLeft = Math.max(x, bandCenterX - bandWidth / 2);
        int scissorRight = Math.min(x + textWidth, bandCenterX + bandWidth / 2);
        // A band lying entirely outside the text bounds draws nothing.
        if (scissorRight <= scissorLeft) return;

        int shineAlpha = Math.round(alpha * 0.9f);
        // Mix the base color toward white to make the highlight feel "lit".
        int shineColor = blendTowardsWhite(baseColor, 0.75f);
        int argb = (shineAlpha << 24) | (shineColor & 0x00FFFFFF);

        // The scissor clips the second, lighter text draw to the band and is switched off right
        // after.
        context.method_44379(scissorLeft, y - 2, scissorRight, y + textHeight + 2);
        context.method_51439(textRenderer, text, x, y, argb, false);
        context.method_44380();
    }

    /**
     * Tiny "+" sparkles that pulse next to the text for the highest milestone tiers.
     */
    private static void drawSparkles(class_332 context, int x, int y,
                                     int textWidth, int textHeight,
                                     int alpha, MilestoneTier tier, long now) {
        long twinkleLoop = 900L;
        float t = (float) (now % twinkleLoop) / twinkleLoop;
        // twinkle runs 0..1 over 900 ms, so sparkle alpha ranges from 40% to 100% of alpha.
        float twinkle = 0.5f + 0.5f * (float) Math.sin(t * Math.PI * 2.0);
        int sparkleAlpha = Math.round(alpha * (0.4f + 0.6f * twinkle));
        int sparkleColor = tier.color;
        int argb = (sparkleAlpha << 24) | (sparkleColor & 0x00FFFFFF);

        drawPlus(context, x - 6, y - 4, argb);
        drawPlus(context, x + textWidth + 4, y + textHeight, argb);
    }

    private static void drawPlus(class_332 context, int cx, int cy, int argb) {
        // The two rectangles span cx-2..cx+3 and cy-2..cy+3 and cross at (cx, cy).
        context.method_25294(cx - 2, cy,     cx + 3, cy + 1, argb);
        context.method_25294(cx,     cy - 2, cx + 1, cy + 3, argb);
    }

    private static int blendTowardsWhite(int rgb, float factor) {
        int r = (rgb >> 16) & 0xFF;
        int g = (rgb >> 8) & 0xFF;
        int b = rgb & 0xFF;
        r = r + Math.round((255 - r) * factor);
        g = g + Math.round((255 - g) * factor);
        b = b + Math.round((255 - b) * factor);
        return (r << 16) | (g << 8) | b;
    }
}
