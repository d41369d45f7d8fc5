/*
 * Widens the clamp for the two interaction-range attributes, which are recognised by their
 * description ids. Inputs above 64 are capped at GrowthConfig.MAX_INTERACTION_RANGE instead of the
 * vanilla ceiling. The reported maximum (method_35062) returns that same constant, so callers see
 * a bound that matches the clamp.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.GrowthConfig;

import net.minecraft.class_1320;
import net.minecraft.class_1329;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Raises the clamp ceiling of the block and entity interaction range attributes from 64 to 80.
 * Other attributes keep their vanilla clamp.
 */
@Mixin(class_1329.class)
public abstract class InteractionRangeAttributeClampMixin {
    private boolean tordavio$isInteractionRangeAttribute() {
        String descriptionId = ((class_1320)(Object)this).method_26830();
        return "attribute.name.player.block_interaction_range".equals(descriptionId)
                || "attribute.name.player.entity_interaction_range".equals(descriptionId);
    }

    @Inject(method = "method_6165", at = @At("HEAD"), cancellable = true)
    private void tordavio$extendInteractionClamp(double value, CallbackInfoReturnable<Double> cir) {
        // Values of 64 or below fall through to the vanilla clamp with its lower bound; a value of
        // 100 returns min(MAX_INTERACTION_RANGE, 100).
        if (tordavio$isInteractionRangeAttribute() && value > 64.0D) {
            cir.setReturnValue(Math.min(GrowthConfig.MAX_INTERACTION_RANGE, value));
        }
    }

    @Inject(method = "method_35062", at = @At("HEAD"), cancellable = true)
    private void tordavio$reportExtendedInteractionMax(CallbackInfoReturnable<Double> cir) {
        if (tordavio$isInteractionRangeAttribute()) cir.setReturnValue(GrowthConfig.MAX_INTERACTION_RANGE);
    }
}
