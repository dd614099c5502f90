package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * Stand-in for Fabric's HudElementRegistry: the HUD elements in drawing order, starting with the
 * game's boss bar, which the stand-in client does not draw.
 */
public final class HudElementRegistry {
    private static final List<Map.Entry<class_2960, HudElement>> ELEMENTS =
            new ArrayList<>(List.of(Map.entry(VanillaHudElements.BOSS_BAR, (context, tickCounter) -> { })));

    private HudElementRegistry() {}

    public static void attachElementAfter(class_2960 afterThis, class_2960 identifier, HudElement element) {
        for (int i = 0; i < ELEMENTS.size(); i++) {
            if (ELEMENTS.get(i).getKey().equals(afterThis)) {
                ELEMENTS.add(i + 1, Map.entry(identifier, element));
                return;
            }
        }
        throw new IllegalArgumentException("No HUD element " + afterThis);
    }

    /** Draws every element in order, as the game does each frame. */
    public static void render(class_332 context, class_9779 tickCounter) {
        ELEMENTS.forEach(entry -> entry.getValue().render(context, tickCounter));
    }
}
