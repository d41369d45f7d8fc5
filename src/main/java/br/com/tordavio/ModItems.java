/*
 * Builds and registers each potion object of the mod in one static pass: six normalization
 * variants, two boss throwables, fifteen growth and five shrink potions, all under the
 * "frompixeltotitan" namespace, then the same paths again under the "tordavio" namespace. Field
 * initializers run in textual order, so the single-object fields register first, then the static
 * block fills both arrays and finally calls registerLegacyAliases. Only the primary-namespace
 * objects are kept in fields; the legacy registrations return values that are dropped. Calling
 * initialize does nothing by itself but loads the class, which runs all of this.
 */
package br.com.tordavio;

import net.minecraft.class_1792;
import net.minecraft.class_1823;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Poção de Normalização, poções de crescimento/encolhimento e poções arremessáveis de boss.
 */
public final class ModItems {

    /**
     * Holder of static fields and helpers only; no instance is ever created.
     */
    private ModItems() {
    }

    /**
     * Namespace for the alias registrations; each path registered under it matches a primary path,
     * so every potion path exists once per namespace.
     */
    private static final String LEGACY_NAMESPACE = "tordavio";

    /**
     * All six normalization variants share one type and one behavior; only their registered paths
     * differ.
     */
    public static final class_1792 NORMALIZATION_POTION = registerNormalizationPotion("normalization_potion");

    public static final class_1792 NORMALIZATION_POTION_DIAMOND_1 =
            registerNormalizationPotion("normalization_potion_diamond_1");
    public static final class_1792 NORMALIZATION_POTION_DIAMOND_2 =
            registerNormalizationPotion("normalization_potion_diamond_2");
    public static final class_1792 NORMALIZATION_POTION_DIAMOND_3 =
            registerNormalizationPotion("normalization_potion_diamond_3");

    public static final class_1792 NORMALIZATION_POTION_NETHERITE_1 =
            registerNormalizationPotion("normalization_potion_netherite_1");
    public static final class_1792 NORMALIZATION_POTION_NETHERITE_2 =
            registerNormalizationPotion("normalization_potion_netherite_2");

    /**
     * Built as a plain class_1823 rather than a custom subclass, with method_7889(16) instead of
     * the 1 used by the drinkable potions.
     */
    public static final class_1792 BOSS_ASCENSION_SPLASH_POTION =
            registerThrowablePotion("boss_ascension_splash_potion");
    public static final class_1792 BOSS_REGRESSION_SPLASH_POTION =
            registerThrowablePotion("boss_regression_splash_potion");

    /**
     * The array length sets both how many growth potions register and their scales: index i-1
     * holds scale i, so GROWTH_POTIONS[0] is growth_potion_1x with scale 1 and GROWTH_POTIONS[14]
     * is growth_potion_15x with scale 15.
     */
    public static final class_1792[] GROWTH_POTIONS = new class_1792[15];
    /**
     * Same layout with five entries: SHRINK_POTIONS[4] is shrink_potion_5x with scale 5.
     */
    public static final class_1792[] SHRINK_POTIONS = new class_1792[5];

    static {
        // Counts from 1 to the length inclusive so path suffixes and scales start at 1x, while the
        // array index is shifted down by one.
        for (int i = 1; i <= GROWTH_POTIONS.length; i++) {
            GROWTH_POTIONS[i - 1] = registerGrowthPotion("growth_potion_" + i + "x", i);
        }
        for (int i = 1; i <= SHRINK_POTIONS.length; i++) {
            SHRINK_POTIONS[i - 1] = registerShrinkPotion("shrink_potion_" + i + "x", i);
        }

        // Runs last, so every legacy entry registers after all primary ones; the aliases are new
        // objects, not the ones stored in the fields.
        registerLegacyAliases();
    }

    // --- Fio de Compatibilidade Reversa (Legacy Potion Bridge) ---

    private static void registerLegacyAliases() {
        // This path list mirrors the field initializers above by hand; a primary path added there
        // and not here gets no legacy alias.
        registerLegacyNormalization("normalization_potion");
        registerLegacyNormalization("normalization_potion_diamond_1");
        registerLegacyNormalization("normalization_potion_diamond_2");
        registerLegacyNormalization("normalization_potion_diamond_3");
        registerLegacyNormalization("normalization_potion_netherite_1");
        registerLegacyNormalization("normalization_potion_netherite_2");

        // Passes the same scale i as the primary loop, so legacy growth_potion_3x behaves exactly
        // like the primary 3x potion.
        for (int i = 1; i <= GROWTH_POTIONS.length; i++) {
            registerLegacyGrowth("growth_potion_" + i + "x", i);
        }

        for (int i = 1; i <= SHRINK_POTIONS.length; i++) {
            registerLegacyShrink("shrink_potion_" + i + "x", i);
        }

        registerLegacyThrowable("boss_ascension_splash_potion");
        registerLegacyThrowable("boss_regression_splash_potion");
    }

    /**
     * Same construction as registerNormalizationPotion except for the namespace; the one key goes
     * both into method_63686 on the settings and into the registry call, so the two agree.
     */
    private static class_1792 registerLegacyNormalization(String path) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(LEGACY_NAMESPACE, path));
        return class_2378.method_39197(class_7923.field_41178, key, new NormalizationPotionItem(
                new class_1792.class_1793().method_7889(1).method_63686(key)
        ));
    }

    private static class_1792 registerLegacyGrowth(String path, float scale) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(LEGACY_NAMESPACE, path));
        return class_2378.method_39197(class_7923.field_41178, key, new GrowthPotionItem(
                new class_1792.class_1793().method_7889(1).method_63686(key), scale
        ));
    }

    private static class_1792 registerLegacyShrink(String path, float scale) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(LEGACY_NAMESPACE, path));
        return class_2378.method_39197(class_7923.field_41178, key, new ShrinkPotionItem(
                new class_1792.class_1793().method_7889(1).method_63686(key), scale
        ));
    }

    /**
     * Uses 16 for method_7889, matching registerThrowablePotion.
     */
    private static class_1792 registerLegacyThrowable(String path) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(LEGACY_NAMESPACE, path));
        return class_2378.method_39197(class_7923.field_41178, key, new class_1823(
                new class_1792.class_1793().method_7889(16).method_63686(key)
        ));
    }

    // --- Helpers de Registro ---

    private static class_1792 registerNormalizationPotion(String path) {
        // The primary namespace is written literally in each helper; it is the same string
        // PronePayload uses for its id.
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("frompixeltotitan", path));
        class_1792.class_1793 settings = new class_1792.class_1793()
                .method_7889(1)
                .method_63686(key);
        return class_2378.method_39197(class_7923.field_41178, key, new NormalizationPotionItem(settings));
    }

    private static class_1792 registerGrowthPotion(String path, float scale) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("frompixeltotitan", path));
        class_1792.class_1793 settings = new class_1792.class_1793()
                .method_7889(1)
                .method_63686(key);
        return class_2378.method_39197(class_7923.field_41178, key, new GrowthPotionItem(settings, scale));
    }

    private static class_1792 registerShrinkPotion(String path, float scale) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("frompixeltotitan", path));
        class_1792.class_1793 settings = new class_1792.class_1793()
                .method_7889(1)
                .method_63686(key);
        return class_2378.method_39197(class_7923.field_41178, key, new ShrinkPotionItem(settings, scale));
    }

    private static class_1792 registerThrowablePotion(String path) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("frompixeltotitan", path));
        class_1792.class_1793 settings = new class_1792.class_1793()
                .method_7889(16)
                .method_63686(key);
        return class_2378.method_39197(class_7923.field_41178, key, new class_1823(settings));
    }

    public static void initialize() {
        // Identificadores de itens carregados estaticamente. O método nos permite disparar a ordem de registro.
    }
}
