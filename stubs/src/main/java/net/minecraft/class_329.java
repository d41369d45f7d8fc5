// Stand-in for Minecraft 1.21.11 (host): the in-game HUD: draws the HUD elements in their registered order.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;

public class class_329 {
    public void method_1753(class_332 context, class_9779 tickCounter) {
        HudElementRegistry.render(context, tickCounter);
    }
}
