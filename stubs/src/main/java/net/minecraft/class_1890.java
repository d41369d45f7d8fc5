// Stand-in for Minecraft 1.21.11 (host): what the enchantments stored on stacks (name to level) add to each effect.
package net.minecraft;

import java.util.Map;

public final class class_1890 {
    private class_1890() {
    }

    private static int level(class_1799 stack, String enchantment) {
        Map<String, Integer> enchantments = stack == null ? null : stack.method_58694(class_9334.field_49633);
        return enchantments == null ? 0 : enchantments.getOrDefault(enchantment, 0);
    }

    public static float method_60175(class_3218 world, class_1799 stack, class_1297 target, class_1282 source, float baseKnockback) {
        return baseKnockback + level(stack, "knockback");
    }

    public static float method_60120(class_3218 world, class_1799 stack, class_1297 target, class_1282 source, float baseDamage) {
        int sharpness = level(stack, "sharpness");
        return sharpness > 0 ? baseDamage + 0.5F * sharpness + 0.5F : baseDamage;
    }

    /** Each level of protection on worn armor counts once, unless the damage bypasses armor. */
    public static float method_8219(class_3218 world, class_1309 user, class_1282 source) {
        if (source.method_48789(class_8103.field_42241)) {
            return 0.0F;
        }
        int total = 0;
        for (class_1304 slot : new class_1304[] {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166}) {
            // Only plain protection is counted, where Minecraft's fire, blast, projectile and
            // feather falling protection also add to this amount for their damage types.
            total += level(user.method_6118(slot), "protection");
        }
        return total;
    }

    public static float method_60160(class_3218 world, class_1799 stack, class_1297 target, class_1282 source, float baseSmashDamagePerFallenBlock) {
        return baseSmashDamagePerFallenBlock + 0.5F * level(stack, "density");
    }

    public static float method_60170(class_3218 world, class_1799 stack, class_1297 user, class_1282 source, float baseArmorEffectiveness) {
        return Math.max(0.0F, baseArmorEffectiveness - 0.15F * level(stack, "breach"));
    }

    public static float method_60123(class_1799 stack, class_1309 user) {
        int riptide = level(stack, "riptide");
        return riptide > 0 ? 1.5F + 0.75F * (riptide - 1) : 0.0F;
    }

    public static int method_60169(class_3218 world, class_1799 stack, class_1297 user) {
        return level(stack, "loyalty");
    }

    public static int method_8223(class_3218 world, class_1799 stack, class_1297 user) {
        return level(stack, "luck_of_the_sea");
    }

    /** Lure shortens the wait by 5 seconds (100 ticks) a level. */
    public static float method_60158(class_3218 world, class_1799 stack, class_1297 user) {
        return 100.0F * level(stack, "lure");
    }

    public static float method_60159(class_1799 stack, class_1309 user, float baseCrossbowChargeTime) {
        return Math.max(0.0F, baseCrossbowChargeTime - 0.25F * 20.0F * level(stack, "quick_charge"));
    }

    public static int method_60119(class_3218 world, class_1799 stack, class_1297 user, int baseProjectileCount) {
        return baseProjectileCount + 2 * level(stack, "multishot");
    }

    /** Mob experience is the mob's base amount; no enchantment here changes it. */
    public static int method_60109(class_3218 world, class_1297 attacker, class_1297 mob, int baseMobExperience) {
        return baseMobExperience;
    }
}
