// Stand-in for Fabric API (host): the ordered HUD layers; vanilla ones are placeholders the stand-in does not draw.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public final class HudElementRegistry {
    private record Layer(class_2960 id, HudElement element) {
    }

    /**
     * Only three vanilla layers exist here, unlike Fabric API, which also lists the health, food,
     * experience and other vanilla layers.
     */
    private static final List<Layer> LAYERS = new ArrayList<>(List.of(
            new Layer(VanillaHudElements.HOTBAR, null),
            new Layer(VanillaHudElements.BOSS_BAR, null),
            new Layer(VanillaHudElements.CHAT, null)));

    private HudElementRegistry() {
    }

    public static void attachElementAfter(class_2960 beforeId, class_2960 id, HudElement element) {
        for (int i = 0; i < LAYERS.size(); i++) {
            if (LAYERS.get(i).id().equals(beforeId)) {
                LAYERS.add(i + 1, new Layer(id, element));
                return;
            }
        }
        throw new IllegalArgumentException("No HUD layer " + beforeId);
    }

    public static List<class_2960> ids() {
        return LAYERS.stream().map(Layer::id).toList();
    }

    public static void render(class_332 context, class_9779 tickCounter) {
        for (Layer layer : LAYERS) {
            if (layer.element() != null) {
                layer.element().render(context, tickCounter);
            }
        }
    }
}
