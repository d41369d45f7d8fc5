/*
 * Wraps each call of method_62594 on class_5697 in a push and a pop on HeldItemScaleRenderContext.
 * While the call runs, HeldItemScaleRenderContext.current() returns the ratio of the stack's
 * stored scale to the holder's scale. The HEAD hook pushes exactly one entry per call and the
 * RETURN hook removes it. This keeps the thread-local stack balanced, and the outer value comes
 * back after nested calls.
 */
package br.com.tordavio.client.mixin;

import br.com.tordavio.ItemScaleData;
import br.com.tordavio.client.render.HeldItemScaleRenderContext;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10055;
import net.minecraft.class_10444;
import net.minecraft.class_11659;
import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_5697;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_5697.class)
public abstract class ThirdPersonHeldItemScaleMixin {
    private static final String RENDER_ITEM =
            "renderItem(Lnet/minecraft/client/render/entity/state/PlayerEntityRenderState;Lnet/minecraft/client/render/item/ItemRenderState;Lnet/minecraft/item/ItemStack;Lnet/minecraft/util/Arm;Lnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/command/OrderedRenderCommandQueue;I)V";

    @Inject(method = "method_62594(Lnet/minecraft/class_10055;Lnet/minecraft/class_10444;Lnet/minecraft/class_1799;Lnet/minecraft/class_1306;Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;I)V", at = @At("HEAD"))
    private void tordavio$beginStoredItemScale(
            class_10055 state,
            class_10444 itemRenderState,
            class_1799 stack,
            class_1306 arm,
            class_4587 matrices,
            class_11659 queue,
            int light,
            CallbackInfo ci
    ) {
        // A stored scale of zero or below counts as no scale. Pushing 1.0 in that case still gives
        // the RETURN hook an entry to pop.
        float itemScale = ItemScaleData.getStoredScale(stack);
        if (itemScale <= 0.0F) {
            HeldItemScaleRenderContext.push(1.0F);
            return;
        }

        // Flooring holderScale at 0.01 stops a division by zero or by a negative value. For
        // example, item 4.0 with holderScale 2.0 pushes 2.0. Item 4.0 with field_53453 at 0 pushes
        // 4.0 / 0.01 = 400.
        float holderScale = Math.max(0.01F, state.field_53453);
        HeldItemScaleRenderContext.push(itemScale / holderScale);
    }

    @Inject(method = "method_62594(Lnet/minecraft/class_10055;Lnet/minecraft/class_10444;Lnet/minecraft/class_1799;Lnet/minecraft/class_1306;Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;I)V", at = @At("RETURN"))
    private void tordavio$endStoredItemScale(
            class_10055 state,
            class_10444 itemRenderState,
            class_1799 stack,
            class_1306 arm,
            class_4587 matrices,
            class_11659 queue,
            int light,
            CallbackInfo ci
    ) {
        // Removes the entry that the HEAD hook pushed for this same call.
        HeldItemScaleRenderContext.pop();
    }
}
