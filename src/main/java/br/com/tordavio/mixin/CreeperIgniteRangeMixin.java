/*
 * Replaces the start check (method_6264) and the tick (method_6268) of class_1389 for a class_1548
 * whose scale override is above 1.0. Both distances come from MobScaleMath using the scale and
 * method_61492. At 1.0 or below (within 1.0e-4), including an override of zero, both hooks return
 * and the original code runs.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.MobScaleMath;
import br.com.tordavio.api.GrowthEntityData;

import net.minecraft.class_1309;
import net.minecraft.class_1389;
import net.minecraft.class_1548;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1389.class)
public abstract class CreeperIgniteRangeMixin {
    @Shadow @Final
    private class_1548 field_6608;

    @Shadow @Nullable
    private class_1309 field_6609;

    @Inject(method = "method_6264", at = @At("HEAD"), cancellable = true)
    private void tordavio$scaledCanStart(CallbackInfoReturnable<Boolean> cir) {
        float scale = ((GrowthEntityData) field_6608).tordavio$getScaleOverride();
        if (scale <= 1.0F + 1.0e-4F) {
            return;
        }

        class_1309 currentTarget = field_6608.method_5968();
        double range = MobScaleMath.creeperIgniteStartDistance(scale, field_6608.method_61492());

        // Starts when method_7007 is positive or the target is within range. Comparing method_5858
        // against range squared avoids a square root: range 6 compares against 36.
        cir.setReturnValue(
                field_6608.method_7007() > 0
                        || currentTarget != null && field_6608.method_5858(currentTarget) < range * range
        );
    }

    @Inject(method = "method_6268", at = @At("HEAD"), cancellable = true)
    private void tordavio$scaledTick(CallbackInfo ci) {
        float scale = ((GrowthEntityData) field_6608).tordavio$getScaleOverride();
        if (scale <= 1.0F + 1.0e-4F) {
            return;
        }

        double stopRange = MobScaleMath.creeperIgniteStopDistance(scale, field_6608.method_61492());

        // Writes -1 when there is no target, the target is beyond stopRange, or method_6369 fails.
        // In every other case it writes 1.
        if (field_6609 == null) {
            field_6608.method_7005(-1);
        } else if (field_6608.method_5858(field_6609) > stopRange * stopRange) {
            field_6608.method_7005(-1);
        } else if (!field_6608.method_5985().method_6369(field_6609)) {
            field_6608.method_7005(-1);
        } else {
            field_6608.method_7005(1);
        }

        // Cancelling skips the original tick, so its own distance test cannot overwrite the value
        // just written.
        ci.cancel();
    }
}
