/*
 * After a hoe use returns a result whose method_23665 is true, and only when the user is a
 * class_3222 player and the world's method_8608 is false, tills an area through
 * GiantHoeManager.tillArea. The area is tilled only when toolAreaSideForScale for the stack's
 * effective scale is above 1. A thread-local flag is held during that call, so any nested
 * method_7884 runs it causes on the same thread return at once instead of spreading the area
 * again.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.GiantHoeManager;
import br.com.tordavio.GrowthConfig;
import br.com.tordavio.ItemScaleData;

import net.minecraft.class_1269;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1794.class)
public abstract class GiantHoeAreaMixin {
    @Unique
    private static final ThreadLocal<Boolean> TORDAVIO_AREA_HOE = ThreadLocal.withInitial(() -> false);

    @Inject(method = "method_7884", at = @At("RETURN"))
    private void tordavio$tillCategoryArea(class_1838 context, CallbackInfoReturnable<class_1269> cir) {
        if (Boolean.TRUE.equals(TORDAVIO_AREA_HOE.get())) return;
        if (!cir.getReturnValue().method_23665()) return;
        if (!(context.method_8036() instanceof class_3222 player) || context.method_8045().method_8608()) return;
        class_1799 stack = context.method_8041();
        float scale = ItemScaleData.getEffectiveScale(stack, player);
        if (GrowthConfig.toolAreaSideForScale(scale) <= 1) return;
        TORDAVIO_AREA_HOE.set(true);
        try {
            GiantHoeManager.tillArea(player, context.method_8037(), stack);
        } finally {
            // The flag is cleared in finally so a failing tillArea cannot leave it set and disable
            // area tilling on this thread.
            TORDAVIO_AREA_HOE.remove();
        }
    }
}
