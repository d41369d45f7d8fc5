/*
 * Adjusts the value after the static method_60109 has computed it, using the scale override of
 * mobs that implement GrowthEntityData.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.GrowthConfig;
import br.com.tordavio.api.GrowthEntityData;

import net.minecraft.class_1297;
import net.minecraft.class_1890;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Multiplies the experience dropped by a mob by the configured multiplier for its scale
 * override. Multipliers of 1 or less leave the vanilla value untouched.
 */
@Mixin(class_1890.class)
public abstract class GiantMobExperienceMixin {
    @Inject(method = "method_60109", at = @At("RETURN"), cancellable = true)
    private static void tordavio$scaleTitanMobExperience(class_3218 world, class_1297 attacker,
            class_1297 mob, int baseMobExperience, CallbackInfoReturnable<Integer> cir) {
        if (!(mob instanceof GrowthEntityData data)) return;
        float scale = data.tordavio$getScaleOverride();
        double multiplier = GrowthConfig.mobExperienceMultiplierForScale(scale);
        if (multiplier <= 1.000001D) return;
        int current = cir.getReturnValue();
        // Zero or negative experience stays as it is, so the floor of 1 below never creates
        // experience from nothing.
        if (current <= 0) return;
        // Rounds half up, with a floor of 1 and a cap at Integer.MAX_VALUE; for example, 5
        // experience at a multiplier of 2.5 becomes 13.
        long scaled = Math.max(1L, Math.round(current * multiplier));
        cir.setReturnValue((int)Math.min(Integer.MAX_VALUE, scaled));
    }
}
