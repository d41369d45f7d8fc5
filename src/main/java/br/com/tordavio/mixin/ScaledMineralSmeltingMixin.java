/*
 * Multiplies furnace output for scaled mineral inputs. The method_11192 check is tightened so that
 * a smelt only proceeds when output slot 2 can hold the whole multiplied yield. Around
 * method_11203, the multiplier is read at HEAD, passed through a thread-local, and applied at
 * RETURN by growing the output stack. The HEAD and RETURN hooks must run as a pair on the same
 * thread for the yield to be applied.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.MineralScaleHelper;

import net.minecraft.class_1799;
import net.minecraft.class_1874;
import net.minecraft.class_2371;
import net.minecraft.class_2609;
import net.minecraft.class_5455;
import net.minecraft.class_8786;
import net.minecraft.class_9696;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2609.class)
public abstract class ScaledMineralSmeltingMixin {
    /**
     * Carries the multiplier from the HEAD hook to the RETURN hook of a single method_11203 call.
     */
    @Unique
    private static final ThreadLocal<Integer> tordavio$pendingYield = new ThreadLocal<>();

    /**
     * Only narrows a true result to false and never makes an impossible smelt possible.
     */
    @Inject(method = "method_11192(Lnet/minecraft/class_5455;Lnet/minecraft/class_8786;Lnet/minecraft/class_9696;Lnet/minecraft/class_2371;I)Z",
            at = @At("RETURN"), cancellable = true)
    private static void tordavio$requireRoomForFullScaledYield(
            class_5455 registryManager,
            class_8786<? extends class_1874> recipe,
            class_9696 input,
            class_2371<class_1799> inventory,
            int maxCount,
            CallbackInfoReturnable<Boolean> cir
    ) {
        if (!cir.getReturnValueZ()) {
            return;
        }

        int multiplier = MineralScaleHelper.smeltMultiplier(input.comp_2676());
        if (multiplier <= 1) {
            return;
        }

        class_1799 output = inventory.get(2);
        int current = output.method_7960() ? 0 : output.method_7947();
        // An empty slot can take up to maxCount items; an occupied slot takes the lesser of
        // maxCount and the stack's method_7914() limit. For example, with a limit of 64 and a
        // multiplier of 4, a slot holding 60 still passes (60 + 4 = 64), but one holding 61 blocks
        // the smelt.
        int capacity = output.method_7960() ? maxCount : Math.min(maxCount, output.method_7914());
        if (current + multiplier > capacity) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "method_11203(Lnet/minecraft/class_5455;Lnet/minecraft/class_8786;Lnet/minecraft/class_9696;Lnet/minecraft/class_2371;I)Z",
            at = @At("HEAD"))
    private static void tordavio$captureScaledYield(
            class_5455 registryManager,
            class_8786<? extends class_1874> recipe,
            class_9696 input,
            class_2371<class_1799> inventory,
            int maxCount,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // The multiplier is read before the method body runs, so it reflects the input as it stood
        // before the call.
        tordavio$pendingYield.set(MineralScaleHelper.smeltMultiplier(input.comp_2676()));
    }

    @Inject(method = "method_11203(Lnet/minecraft/class_5455;Lnet/minecraft/class_8786;Lnet/minecraft/class_9696;Lnet/minecraft/class_2371;I)Z",
            at = @At("RETURN"))
    private static void tordavio$applyScaledYield(
            class_5455 registryManager,
            class_8786<? extends class_1874> recipe,
            class_9696 input,
            class_2371<class_1799> inventory,
            int maxCount,
            CallbackInfoReturnable<Boolean> cir
    ) {
        Integer multiplierObj = tordavio$pendingYield.get();
        // The value is cleared before any early return, so it cannot leak into a later call on the
        // same thread.
        tordavio$pendingYield.remove();
        if (!cir.getReturnValueZ() || multiplierObj == null) {
            return;
        }

        int multiplier = multiplierObj;
        if (multiplier <= 1) {
            return;
        }

        class_1799 output = inventory.get(2);
        if (!output.method_7960()) {
            // Adds multiplier − 1 on top of whatever the call itself produced. For example, a
            // multiplier of 3 grows the output by 2.
            output.method_7933(multiplier - 1);
        }
    }
}
