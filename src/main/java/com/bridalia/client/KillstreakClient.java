package com.bridalia.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_2960;
import net.minecraft.class_310;

/**
 * Client-only entrypoint. Registers the HUD element, the kill detector and the death
 * listener. Everything else lives in the other classes in this package.
 */
@Environment(EnvType.CLIENT)
public class KillstreakClient implements ClientModInitializer {

    /** Single source of truth for the current streak + notification visibility. */
    public static final KillstreakState STATE = new KillstreakState();

    @Override
    public void onInitializeClient() {
        // Both listeners update the same STATE, so kills and deaths act on one streak.
        KillDetector.register(STATE);
        DeathListener.register(STATE);

        // Drawn after BOSS_BAR. The identifier killstreak:killstreak_notification must not collide
        // with another HUD element.
        HudElementRegistry.attachElementAfter(
                VanillaHudElements.BOSS_BAR,
                class_2960.method_60655("killstreak", "killstreak_notification"),
                (drawContext, tickCounter) -> {
                    class_310 client = class_310.method_1551();
                    // Nothing is drawn while field_1724 is null.
                    if (client.field_1724 == null) return;
                    // The tick delta is passed on, but render times every phase by wall clock.
                    float tickDelta = tickCounter.method_60637(true);
                    KillstreakHudRenderer.render(drawContext, client, STATE, tickDelta);
                }
        );
    }
}
