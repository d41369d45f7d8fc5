/*
 * Adjusts the max range that class_12392.method_76739 returns for a living entity holding a stack
 * with either of two data components in either hand. The matching stack's effective scale and the
 * original range are combined by GrowthConfig.spearEffectiveMaxRange.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.GrowthConfig;
import br.com.tordavio.ItemScaleData;

import net.minecraft.class_12392;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_12392.class)
public abstract class SpearAttackRangeMixin {
    /**
     * cancellable is required so that setReturnValue can replace the computed range at RETURN.
     */
    @Inject(method = "method_76739", at = @At("RETURN"), cancellable = true)
    private void tordavio$scaleSpearMaxRange(class_1297 entity, CallbackInfoReturnable<Float> cir) {
        if (!(entity instanceof class_1309 living)) {
            return;
        }

        // Entities with no matching stack in either hand keep the unchanged range.
        if (!tordavio$isSpear(living.method_6047()) && !tordavio$isSpear(living.method_6079())) {
            return;
        }

        // Because one hand matched above, a branch below always overwrites this default. The main
        // hand wins when both hands match.
        float scale = living.method_55693();
        class_1799 main = living.method_6047();
        class_1799 off = living.method_6079();
        if (tordavio$isSpear(main)) {
            scale = ItemScaleData.getEffectiveScale(main, living);
        } else if (tordavio$isSpear(off)) {
            scale = ItemScaleData.getEffectiveScale(off, living);
        }

        cir.setReturnValue(GrowthConfig.spearEffectiveMaxRange(cir.getReturnValue(), scale));
    }

    @Unique
    private static boolean tordavio$isSpear(class_1799 stack) {
        // Empty stacks are rejected first; any other stack matches if it has component field_63631
        // or field_63632.
        return !stack.method_7960() && (stack.method_57826(class_9334.field_63631) || stack.method_57826(class_9334.field_63632));
    }
}
