/*
 * Cancels method_33614 at its head when the breaking player's method_6047 stack matches one of
 * five item tags and stores a scale of at least 2. In every other case, including a null player or
 * a method_7960 stack, the vanilla method runs unchanged. The stored scale is read directly from
 * the stack, not an effective scale derived from the player.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.ItemScaleData;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3489;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Suppresses the vanilla block-break particles when the player's main-hand tool carries a
 * stored scale of at least 2.
 */
@Mixin(class_2248.class)
public abstract class GiantBlockBreakParticleMixin {
    @Inject(method = "method_33614", at = @At("HEAD"), cancellable = true)
    private void tordavio$suppressGiantToolBreakParticles(class_1937 world, class_1657 player,
            class_2338 pos, class_2680 state, CallbackInfo ci) {
        if (player == null) return;
        class_1799 stack = player.method_6047();
        if (stack.method_7960()) return;
        boolean supportedTool = stack.method_31573(class_3489.field_42614)
                || stack.method_31573(class_3489.field_42612)
                || stack.method_31573(class_3489.field_42615)
                || stack.method_31573(class_3489.field_42613)
                || stack.method_31573(class_3489.field_42611);
        if (!supportedTool) return;
        float scale = ItemScaleData.getStoredScale(stack);
        // The threshold is inclusive, so a stored scale of exactly 2.0 already cancels.
        if (scale >= 2.0F) ci.cancel();
    }
}
