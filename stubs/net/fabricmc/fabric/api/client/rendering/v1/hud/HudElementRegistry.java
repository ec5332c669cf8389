// Stand-in for Fabric API's HudElementRegistry, not Fabric API: the HUD's elements in order, each
// drawn every frame. The game's hotbar is a placeholder that draws nothing.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    private static final List<Map.Entry<Identifier, HudElement>> ELEMENTS =
            new ArrayList<>(List.of(Map.entry(VanillaHudElements.HOTBAR, (context, tickCounter) -> { })));

    private HudElementRegistry() {
    }

    public static void attachElementAfter(Identifier beforeId, Identifier id, HudElement element) {
        int before = ELEMENTS.stream().map(Map.Entry::getKey).toList().indexOf(beforeId);
        if (before < 0) {
            throw new IllegalArgumentException("No HUD element " + beforeId);
        }
        ELEMENTS.add(before + 1, Map.entry(id, element));
    }

    /** The game's part: one frame of the HUD. */
    public static void render(GuiGraphicsExtractor context, DeltaTracker tickCounter) {
        ELEMENTS.forEach(element -> element.getValue().render(context, tickCounter));
    }
}
