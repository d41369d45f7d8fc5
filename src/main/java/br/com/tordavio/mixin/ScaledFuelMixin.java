/*
 * Lengthens the burn time of fuel stacks that carry a stored scale above 1, handing the vanilla
 * tick count and that scale to MineralScaleMath.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.ItemScaleData;
import br.com.tordavio.MineralScaleHelper;
import br.com.tordavio.MineralScaleMath;

import net.minecraft.class_1799;
import net.minecraft.class_9895;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Scaled items burn longer when they are used as fuel. Protected tools and
 * weapons keep their vanilla burn time.
 */
@Mixin(class_9895.class)
public abstract class ScaledFuelMixin {
    /**
     * A zero or negative vanilla result means the stack is not fuel and is returned untouched. The
     * 1.0001 threshold also skips unscaled stacks, so MineralScaleMath only runs on real growth.
     */
    @Inject(method = "method_61755", at = @At("RETURN"), cancellable = true)
    private void tordavio$scaleFuelTicks(class_1799 stack, CallbackInfoReturnable<Integer> cir) {
        int vanillaTicks = cir.getReturnValue();
        if (vanillaTicks <= 0 || MineralScaleHelper.isProtectedToolOrWeapon(stack)) {
            return;
        }

        float scale = ItemScaleData.getStoredScale(stack);
        if (scale <= 1.0001F) {
            return;
        }

        cir.setReturnValue(MineralScaleMath.scaledFuelTicks(vanillaTicks, scale));
    }
}
