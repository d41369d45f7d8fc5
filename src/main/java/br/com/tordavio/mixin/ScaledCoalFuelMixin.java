/*
 * Adjusts the fuel tick count the targeted method returns: for scaled coal fuel, the result is
 * replaced by one derived from the stack's stored scale.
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

@Mixin(class_9895.class)
public abstract class ScaledCoalFuelMixin {
	@Inject(method = "method_61755", at = @At("RETURN"), cancellable = true)
	private void tordavio$scaleCoalFuelTicks(class_1799 stack, CallbackInfoReturnable<Integer> callbackInfo) {
		int vanillaTicks = callbackInfo.getReturnValue();

		// Zero or negative results stay unchanged, so only stacks that already yield ticks get
		// scaled.
		if (vanillaTicks > 0 && MineralScaleHelper.isScaledCoalFuel(stack)) {
			float scale = ItemScaleData.getStoredScale(stack);
			// The small margin above 1 keeps stacks at or near scale 1 on the vanilla value.
			if (scale > 1.0001F) {
				callbackInfo.setReturnValue(MineralScaleMath.scaledFuelTicks(vanillaTicks, scale));
			}
		}
	}
}
