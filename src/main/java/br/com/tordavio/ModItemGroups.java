/*
 * Registers one creative item group under the key frompixeltotitan:main, with a translated title
 * and the first growth potion as its icon. Its entries list every growth potion, then every shrink
 * potion, then the normalization potion and the two boss splash potions, in that order.
 */
package br.com.tordavio;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModItemGroups {
    private ModItemGroups() {
    }

    /**
     * Built from the item group registry key and the frompixeltotitan:main identifier; initialize
     * registers the group under this same key.
     */
    public static final class_5321<class_1761> MAIN_KEY =
        class_5321.method_29179(
            class_7924.field_44688,
            class_2960.method_60655("frompixeltotitan", "main")
        );

    public static void initialize() {
        class_2378.method_39197(
            class_7923.field_44687,
            MAIN_KEY,
            FabricItemGroup.builder()
                .method_47321(class_2561.method_43471("itemGroup.frompixeltotitan.main"))
                .method_47320(() -> new class_1799(ModItems.GROWTH_POTIONS[0]))
                .method_47317((context, entries) -> {
                    // The icon reads index 0, so GROWTH_POTIONS needs at least one element.
                    for (class_1792 potion : ModItems.GROWTH_POTIONS) {
                        entries.method_45421(potion);
                    }
                    for (class_1792 potion : ModItems.SHRINK_POTIONS) {
                        entries.method_45421(potion);
                    }
                    entries.method_45421(ModItems.NORMALIZATION_POTION);
                    entries.method_45421(ModItems.BOSS_ASCENSION_SPLASH_POTION);
                    entries.method_45421(ModItems.BOSS_REGRESSION_SPLASH_POTION);
                })
                .method_47324()
        );
    }
}
