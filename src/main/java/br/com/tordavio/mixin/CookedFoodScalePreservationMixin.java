/*
 * After method_59998 on class_3972 builds its result, copies the stored scale from the input stack
 * onto the returned stack. This happens only when this instance is a class_1874. Because the
 * returned object is changed directly, callers receive the stack with the scale already set.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.ItemScaleData;

import net.minecraft.class_1799;
import net.minecraft.class_1874;
import net.minecraft.class_3972;
import net.minecraft.class_7225;
import net.minecraft.class_9334;
import net.minecraft.class_9696;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3972.class)
public abstract class CookedFoodScalePreservationMixin {
    @Inject(method = "method_59998(Lnet/minecraft/class_9696;Lnet/minecraft/class_7225$class_7874;)Lnet/minecraft/class_1799;", at = @At("RETURN"))
    private void tordavio$preserveGiantFoodScale(
            class_9696 input,
            class_7225.class_7874 registries,
            CallbackInfoReturnable<class_1799> cir
    ) {
        if (!((Object) this instanceof class_1874)) {
            return;
        }

        if (input == null) {
            return;
        }

        class_1799 raw = input.comp_2676();
        class_1799 cooked = cir.getReturnValue();

        if (raw == null || raw.method_7960() || cooked == null || cooked.method_7960()) {
            return;
        }

        // Both stacks must carry a non-null class_9334.field_50075 component. A result without
        // that component is returned without a scale.
        if (raw.method_58694(class_9334.field_50075) == null || cooked.method_58694(class_9334.field_50075) == null) {
            return;
        }

        float scale = ItemScaleData.getStoredScale(raw);
        // A stored scale of zero or below is not copied, so the result keeps whatever it already
        // had.
        if (scale > 0.0F) {
            ItemScaleData.setStoredScale(cooked, scale);
        }
    }
}
