/*
 * Client entry point. It attaches GrowthHud after the boss bar HUD element, registers a prone
 * toggle key and runs a per-tick handler that keeps a local prone flag. Each key press flips the
 * flag, applies the pose to the local player and sends a PronePayload with the new state. While
 * the flag is set, the pose is reapplied every tick. The flag is static client state, cleared
 * whenever the player is absent or is replaced by a different object.
 */
package br.com.tordavio.client;

import br.com.tordavio.PronePayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_4050;

@Environment(EnvType.CLIENT)
public final class TordaVioClient implements ClientModInitializer {
    /**
     * Identifier under which the panel is attached in the HUD element registry.
     */
    private static final class_2960 GROWTH_HUD_ID = class_2960.method_60655("tordavio", "growth_hud");

    private static class_304 proneToggleKey;
    /**
     * Static state shared across ticks; lastPlayerInstance lets the tick handler notice when the
     * client's player object changes.
     */
    private static boolean localProne;
    private static class_1657 lastPlayerInstance;

    @Override
    public void onInitializeClient() {
        HudElementRegistry.attachElementAfter(
            VanillaHudElements.BOSS_BAR,
            GROWTH_HUD_ID,
            GrowthHud::render
        );

        // Default key code 90 is the Z key.
        proneToggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.frompixeltotitan.prone_toggle",
            class_3675.class_307.field_1668,
            90,
            class_304.class_11900.field_62555
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null) {
                localProne = false;
                lastPlayerInstance = null;
                return;
            }

            // A different player object starts with the flag cleared, so a prone state set for the
            // previous object is not applied to the new one.
            if (client.field_1724 != lastPlayerInstance) {
                localProne = false;
                lastPlayerInstance = client.field_1724;
            }

            // Loops until method_1436 returns false, so several presses queued in one tick each
            // toggle once, and each toggle is sent on its own.
            while (proneToggleKey.method_1436()) {
                localProne = !localProne;
                applyLocalProne(client.field_1724, localProne);
                ClientPlayNetworking.send(new PronePayload(localProne));
            }

            // Reapplied every tick, not only on a toggle, so the pose is set again each tick for
            // as long as the flag stays on.
            if (localProne) {
                applyLocalProne(client.field_1724, true);
            }
        });
    }

    /**
     * Turning prone on does nothing when method_5805 is false or when method_7325 or method_5765
     * is true. Turning it off clears the method_5796 flag only when method_5799 is false, and
     * never resets the pose.
     */
    private static void applyLocalProne(final class_1657 player, final boolean prone) {
        if (prone) {
            if (!player.method_5805() || player.method_7325() || player.method_5765()) {
                return;
            }

            player.method_5796(true);
            player.method_18380(class_4050.field_18079);
        } else if (!player.method_5799()) {
            player.method_5796(false);
        }
    }
}
