/*
 * Rescales the results of enchantment-effect calculations in class_1890 according to the size of
 * the player involved. Each injection runs when the hooked method returns. It finds the relevant
 * entity (the damage source's method_5529() entity, or the user or wearer) and turns its scale
 * into a multiplier through GrowthConfig. When that multiplier exceeds 1, it grows either the part
 * of the result the enchantment added over the base argument, or the whole result, with per-effect
 * caps. The injections share no state; each depends only on tordavio$playerScale and the
 * GrowthConfig curves.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.GrowthConfig;
import br.com.tordavio.api.GrowthEntityData;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1890.class)
public abstract class ScaledEnchantmentEffectsMixin {
    /**
     * Returns 1.0 for anything that is not a class_1657, null included, since instanceof fails on
     * null. For a player, a positive scale override wins, capped at GrowthConfig.MAX_SCALE.
     * Otherwise method_55693() is clamped to the range 0.01 to MAX_SCALE.
     */
    @Unique
    private static float tordavio$playerScale(class_1297 entity) {
        if (entity instanceof class_1657 player) {
            if (player instanceof GrowthEntityData growthPlayer) {
                float scale = growthPlayer.tordavio$getScaleOverride();
                if (scale > 0.0F) {
                    return Math.min(GrowthConfig.MAX_SCALE, scale);
                }
            }

            return Math.min(GrowthConfig.MAX_SCALE, Math.max(0.01F, player.method_55693()));
        }
        return 1.0F;
    }

    /**
     * Scales the enchantment's knockback share in both directions, because the absolute-value
     * check lets a negative delta through. For example, base 0.5, result 1.5 and multiplier 2 give
     * 0.5 + 1.0 × 2 = 2.5.
     */
    @Inject(method = "method_60175", at = @At("RETURN"), cancellable = true)
    private static void tordavio$scaleEnchantmentImpulse(
            class_3218 world,
            class_1799 stack,
            class_1297 target,
            class_1282 damageSource,
            float baseKnockback,
            CallbackInfoReturnable<Float> cir
    ) {
        class_1297 attacker = damageSource.method_5529();
        float scale = tordavio$playerScale(attacker);
        double multiplier = GrowthConfig.enchantmentImpulseMultiplierForScale(scale);
        // Multipliers at or below 1 (plus a small tolerance) leave the vanilla value alone, so
        // smaller players never get a weaker enchantment.
        if (multiplier <= 1.000001) {
            return;
        }

        float current = cir.getReturnValue();
        float enchantmentDelta = current - baseKnockback;
        if (Math.abs(enchantmentDelta) <= 0.000001F) {
            return;
        }

        cir.setReturnValue((float)(baseKnockback + (enchantmentDelta * multiplier)));
    }

    /**
     * Only a positive enchantment bonus is scaled, and the base damage is kept as it is. For
     * example, base 6, result 8.5 and multiplier 1.5 give 6 + 2.5 × 1.5 = 9.75.
     */
    @Inject(method = "method_60120", at = @At("RETURN"), cancellable = true)
    private static void tordavio$scaleEnchantmentDamage(
            class_3218 world,
            class_1799 stack,
            class_1297 target,
            class_1282 damageSource,
            float baseDamage,
            CallbackInfoReturnable<Float> cir
    ) {
        float scale = tordavio$playerScale(damageSource.method_5529());
        double multiplier = GrowthConfig.enchantmentCombatMultiplierForScale(scale);
        if (multiplier <= 1.000001) {
            return;
        }

        float current = cir.getReturnValue();
        float enchantmentDelta = current - baseDamage;
        if (enchantmentDelta <= 0.000001F) {
            return;
        }

        cir.setReturnValue((float)(baseDamage + (enchantmentDelta * multiplier)));
    }

    /**
     * Multiplies the whole protection value from the wearer's scale, and the outer max keeps the
     * result from ever falling below vanilla. For example, 16 × 3 = 48 becomes 40.
     */
    @Inject(method = "method_8219", at = @At("RETURN"), cancellable = true)
    private static void tordavio$scaleEnchantmentProtection(
            class_3218 world,
            class_1309 user,
            class_1282 damageSource,
            CallbackInfoReturnable<Float> cir
    ) {
        float scale = tordavio$playerScale(user);
        double multiplier = GrowthConfig.enchantmentCombatMultiplierForScale(scale);
        if (multiplier <= 1.000001) {
            return;
        }

        float current = cir.getReturnValue();
        if (current <= 0.0F) {
            return;
        }

        // Protection keeps scaling with size, but never past 40 total.
        cir.setReturnValue((float)Math.max(current, Math.min(40.0D, current * multiplier)));
    }

    /**
     * Follows the same delta rule as tordavio$scaleEnchantmentDamage, applied to the
     * per-fallen-block damage value.
     */
    @Inject(method = "method_60160", at = @At("RETURN"), cancellable = true)
    private static void tordavio$scaleDensityLikeDamage(
            class_3218 world,
            class_1799 stack,
            class_1297 target,
            class_1282 damageSource,
            float baseSmashDamagePerFallenBlock,
            CallbackInfoReturnable<Float> cir
    ) {
        float scale = tordavio$playerScale(damageSource.method_5529());
        double multiplier = GrowthConfig.enchantmentCombatMultiplierForScale(scale);
        if (multiplier <= 1.000001) {
            return;
        }

        float current = cir.getReturnValue();
        float enchantmentDelta = current - baseSmashDamagePerFallenBlock;
        if (enchantmentDelta <= 0.000001F) {
            return;
        }

        cir.setReturnValue((float)(baseSmashDamagePerFallenBlock + (enchantmentDelta * multiplier)));
    }

    /**
     * Here the enchantment lowers armor effectiveness, so the reduction (base minus result) is
     * scaled and subtracted again. For example, base 1.0, result 0.7 and multiplier 2 give 1.0 −
     * 0.6 = 0.4; with multiplier 5 the value would be −0.5, which is floored to 0.
     */
    @Inject(method = "method_60170", at = @At("RETURN"), cancellable = true)
    private static void tordavio$scaleBreachLikeArmorReduction(
            class_3218 world,
            class_1799 stack,
            class_1297 user,
            class_1282 damageSource,
            float baseArmorEffectiveness,
            CallbackInfoReturnable<Float> cir
    ) {
        float scale = tordavio$playerScale(user);
        double multiplier = GrowthConfig.enchantmentCombatMultiplierForScale(scale);
        if (multiplier <= 1.000001) {
            return;
        }

        float current = cir.getReturnValue();
        float enchantmentReduction = baseArmorEffectiveness - current;
        if (enchantmentReduction <= 0.000001F) {
            return;
        }

        float scaled = (float)(baseArmorEffectiveness - (enchantmentReduction * multiplier));
        cir.setReturnValue(Math.max(0.0F, scaled));
    }

    /**
     * Multiplies the whole impulse and clamps it between the vanilla value and a cap of 12. A
     * vanilla value already above 12 becomes its own cap and is left unchanged. For example, 3 ×
     * 2.5 = 7.5, while 6 × 3 = 18 is cut to 12.
     */
    @Inject(method = "method_60123", at = @At("RETURN"), cancellable = true)
    private static void tordavio$scaleRiptideImpulse(
            class_1799 stack,
            class_1309 user,
            CallbackInfoReturnable<Float> cir
    ) {
        float scale = tordavio$playerScale(user);
        double multiplier = GrowthConfig.enchantmentImpulseMultiplierForScale(scale);
        float current = cir.getReturnValue();
        if (current <= 0.0F || multiplier <= 1.000001) {
            return;
        }

        double cap = Math.max(current, 12.0D);
        cir.setReturnValue((float)Math.min(cap, Math.max(current, current * multiplier)));
    }

    /**
     * Uses the integer form of the riptide rule, rounded with Math.round. For example, 3 × 1.5 =
     * 4.5 rounds to 5, and the result stays between the vanilla value and max(current, 12).
     */
    @Inject(method = "method_60169", at = @At("RETURN"), cancellable = true)
    private static void tordavio$scaleLoyaltyReturn(
            class_3218 world,
            class_1799 stack,
            class_1297 user,
            CallbackInfoReturnable<Integer> cir
    ) {
        float scale = tordavio$playerScale(user);
        double multiplier = GrowthConfig.enchantmentUtilityMultiplierForScale(scale);
        int current = cir.getReturnValue();
        if (current <= 0 || multiplier <= 1.000001) {
            return;
        }

        int cap = Math.max(current, 12);
        cir.setReturnValue(Math.min(cap, Math.max(current, (int)Math.round(current * multiplier))));
    }

    /**
     * Uses the same rounding and the same cap of 12 as tordavio$scaleLoyaltyReturn, applied to the
     * fishing-luck level.
     */
    @Inject(method = "method_8223", at = @At("RETURN"), cancellable = true)
    private static void tordavio$scaleFishingLuck(
            class_3218 world,
            class_1799 stack,
            class_1297 user,
            CallbackInfoReturnable<Integer> cir
    ) {
        float scale = tordavio$playerScale(user);
        double multiplier = GrowthConfig.enchantmentUtilityMultiplierForScale(scale);
        int current = cir.getReturnValue();
        if (current <= 0 || multiplier <= 1.000001) {
            return;
        }

        int cap = Math.max(current, 12);
        cir.setReturnValue(Math.min(cap, Math.max(current, (int)Math.round(current * multiplier))));
    }

    /**
     * Multiplies the whole lure value, clamped between the vanilla value and 1200. For example, 5
     * × 2 = 10.
     */
    @Inject(method = "method_60158", at = @At("RETURN"), cancellable = true)
    private static void tordavio$scaleLureReduction(
            class_3218 world,
            class_1799 stack,
            class_1297 user,
            CallbackInfoReturnable<Float> cir
    ) {
        float scale = tordavio$playerScale(user);
        double multiplier = GrowthConfig.enchantmentUtilityMultiplierForScale(scale);
        float current = cir.getReturnValue();
        if (current <= 0.0F || multiplier <= 1.000001) {
            return;
        }

        cir.setReturnValue((float)Math.max(current, Math.min(1200.0D, current * multiplier)));
    }

    /**
     * Scales the enchantment's time reduction, and the result is floored at the lesser of the
     * vanilla result and a quarter of the base time. For example, base 1.25, result 0.75 and
     * multiplier 3 give 1.25 − 1.5 = −0.25, which is raised to min(0.75, 0.3125) = 0.3125.
     */
    @Inject(method = "method_60159", at = @At("RETURN"), cancellable = true)
    private static void tordavio$scaleQuickCharge(
            class_1799 stack,
            class_1309 user,
            float baseCrossbowChargeTime,
            CallbackInfoReturnable<Float> cir
    ) {
        float scale = tordavio$playerScale(user);
        double multiplier = GrowthConfig.enchantmentUtilityMultiplierForScale(scale);
        if (multiplier <= 1.000001 || baseCrossbowChargeTime <= 0.0F) {
            return;
        }

        float current = cir.getReturnValue();
        float enchantmentReduction = baseCrossbowChargeTime - current;
        if (enchantmentReduction <= 0.000001F) {
            return;
        }

        float minTime = Math.min(current, baseCrossbowChargeTime * 0.25F);
        float scaledTime = (float)(baseCrossbowChargeTime - (enchantmentReduction * multiplier));
        cir.setReturnValue(Math.max(minTime, scaledTime));
    }

    /**
     * Scales only the extra projectiles above the base count, never fewer than the original extra,
     * and caps the total at max(current, 5). For example, base 1, result 3 and multiplier 2 give
     * an extra of 4, so 1 + 4 = 5 and the total stays 5.
     */
    @Inject(method = "method_60119", at = @At("RETURN"), cancellable = true)
    private static void tordavio$scaleEnchantedProjectileCount(
            class_3218 world,
            class_1799 stack,
            class_1297 user,
            int baseProjectileCount,
            CallbackInfoReturnable<Integer> cir
    ) {
        float scale = tordavio$playerScale(user);
        double multiplier = GrowthConfig.enchantmentUtilityMultiplierForScale(scale);
        if (multiplier <= 1.000001) {
            return;
        }

        int current = cir.getReturnValue();
        int enchantmentExtra = current - baseProjectileCount;
        if (enchantmentExtra <= 0) {
            return;
        }

        int scaledExtra = Math.max(enchantmentExtra, (int)Math.round(enchantmentExtra * multiplier));
        int cap = Math.max(current, 5);
        cir.setReturnValue(Math.min(cap, baseProjectileCount + scaledExtra));
    }
}
