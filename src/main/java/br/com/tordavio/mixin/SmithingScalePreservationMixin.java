package br.com.tordavio.mixin;

import br.com.tordavio.ItemScaleData;

import net.minecraft.class_1799;
import net.minecraft.class_7225;
import net.minecraft.class_8060;
import net.minecraft.class_9697;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Smithing Transform creates a new item instead of copying the base stack,
 * so without this mixin the result would lose its size tag.
 *
 * The stored scale value of the base item is copied unchanged onto the result.
 */
@Mixin(class_8060.class)
public abstract class SmithingScalePreservationMixin {
    @Inject(method = "method_60000(Lnet/minecraft/class_9697;Lnet/minecraft/class_7225$class_7874;)Lnet/minecraft/class_1799;",
            at = @At("RETURN"))
    private void tordavio$preserveScaleThroughSmithing(
            class_9697 input,
            class_7225.class_7874 registryLookup,
            CallbackInfoReturnable<class_1799> cir
    ) {
        // No input means there is no base stack to read a scale from.
        if (input == null) {
            return;
        }

        class_1799 base = input.comp_2678();
        class_1799 result = cir.getReturnValue();
        // An empty or missing result or base means there is nothing to copy between.
        if (base == null || base.method_7960() || result == null || result.method_7960()) {
            return;
        }

        float scale = ItemScaleData.getStoredScale(base);
        // Only a positive stored scale is copied. Otherwise the result keeps whatever vanilla gave
        // it.
        if (scale > 0.0F) {
            ItemScaleData.setStoredScale(result, scale);
        }
    }
}
