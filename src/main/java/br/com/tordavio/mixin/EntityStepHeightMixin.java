/*
 * Overrides method_49476 on class_1297 for players with a positive scale override. Below 1.0 the
 * result is 0. From 1.0 upward it is GrowthConfig.NORMAL_STEP_HEIGHT times the scale.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.GrowthConfig;
import br.com.tordavio.api.GrowthEntityData;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class EntityStepHeightMixin {
    @Inject(method = "method_49476", at = @At("HEAD"), cancellable = true)
    private void tordavio$useProportionalStepHeight(CallbackInfoReturnable<Float> cir) {
        class_1297 self = (class_1297) (Object) this;

        if (!(self instanceof class_1657 player)) {
            return;
        }

        float scale = ((GrowthEntityData) player).tordavio$getScaleOverride();
        if (scale <= 0.0F) {
            return;
        }

        if (scale < 1.0F) {
            cir.setReturnValue(0.0F);
            return;
        }

        // For example, a scale of 3.0 gives three times NORMAL_STEP_HEIGHT. Other entities, and
        // players without a positive override, keep the original result.
        cir.setReturnValue(GrowthConfig.NORMAL_STEP_HEIGHT * scale);
    }
}
