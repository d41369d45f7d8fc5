/*
 * Checks that running the mod entrypoints registers everything the mod needs, and that its mixins
 * apply. The first test reads the registries those entrypoints filled: items under both
 * TordaVioMod.MOD_ID and "tordavio", the creative tab and its order, the prone payload codec and
 * receiver, the HUD layer and the key binding. The second test has Mixin audit the current
 * environment once the entrypoints have run. Because runEntrypoints only acts once per JVM, both
 * tests see the same state whichever runs first.
 */
package br.com.tordavio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.standin.Loader;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.MixinEnvironment;

class StartTest {
    @Test
    void entrypointsRegisterItemsTabPayloadHudAndKey() {
        // A second call from the other test does nothing, so registration happens exactly once.
        Loader.runEntrypoints();

        List<String> paths = new ArrayList<>(List.of("normalization_potion", "normalization_potion_diamond_1",
                "normalization_potion_diamond_2", "normalization_potion_diamond_3", "normalization_potion_netherite_1",
                "normalization_potion_netherite_2", "boss_ascension_splash_potion", "boss_regression_splash_potion"));
        // 8 named potions plus 15 growth and 5 shrink sizes give 28 paths.
        for (int i = 1; i <= 15; i++) {
            paths.add("growth_potion_" + i + "x");
        }
        for (int i = 1; i <= 5; i++) {
            paths.add("shrink_potion_" + i + "x");
        }
        for (String path : paths) {
            class_1792 main = Session.item(TordaVioMod.MOD_ID, path);
            class_1792 legacy = Session.item("tordavio", path);
            assertNotNull(main, path);
            assertNotNull(legacy, path);
            // Two distinct objects are required, so one item object registered under both ids
            // fails here.
            assertNotSame(main, legacy, path);
        }
        // 28 equals the number of listed paths, so an extra item registered under MOD_ID, or a
        // missing one, changes the count and fails.
        assertEquals(28, class_7923.field_41178.method_10235().stream().filter(id -> id.method_12836().equals(TordaVioMod.MOD_ID)).count());

        class_1761 tab = class_7923.field_44687.method_10223(class_2960.method_60655(TordaVioMod.MOD_ID, "main"));
        List<class_1799> entries = tab.method_47313();
        // Index 0 and index 22 are the first and last of the 23 stacks, which pins both ends of
        // the tab's order.
        assertEquals(23, entries.size());
        assertTrue(entries.get(0).method_31574(ModItems.GROWTH_POTIONS[0]));
        assertTrue(entries.get(22).method_31574(ModItems.BOSS_REGRESSION_SPLASH_POTION));
        assertTrue(tab.method_7747().method_31574(ModItems.GROWTH_POTIONS[0]));
        assertEquals("From Pixel to Titan", tab.method_7737().getString());

        assertNotNull(PayloadTypeRegistry.playC2S().codec(PronePayload.ID));
        // The receiver map keeps the first handler for an id, so false proves the mod already
        // registered one for PronePayload.ID, and this empty handler is never stored.
        assertFalse(ServerPlayNetworking.registerGlobalReceiver(PronePayload.ID, (payload, context) -> { }), "receiver already there");

        List<class_2960> hud = HudElementRegistry.ids();
        // The growth HUD must sit directly after the boss bar layer, and its id uses the
        // "tordavio" namespace rather than MOD_ID.
        assertEquals(class_2960.method_60655("tordavio", "growth_hud"), hud.get(hud.indexOf(VanillaHudElements.BOSS_BAR) + 1));

        // Index 0 relies on the prone toggle being the first key binding any entrypoint registers.
        class_304 prone = KeyBindingHelper.modKeys().get(0);
        assertEquals("key.frompixeltotitan.prone_toggle", prone.method_1431());
        assertEquals(90, prone.code());
    }

    @Test
    void everyMixinApplies() {
        Loader.runEntrypoints();
        // audit() makes Mixin load every target class now. Through LoaderAgent's transformer, a
        // mixin that fails to apply halts the JVM here instead of going unnoticed.
        MixinEnvironment.getCurrentEnvironment().audit();
    }
}
