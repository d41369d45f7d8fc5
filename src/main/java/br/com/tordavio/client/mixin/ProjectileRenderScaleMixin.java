/*
 * Carries projectile scale from the entity to the draw call. After method_72977 produces a render
 * state, the scale is stored on it. The render call inside method_72976 is redirected to wrap it
 * in a uniform scale when that value differs from 1.
 */
package br.com.tordavio.client.mixin;

import br.com.tordavio.ProjectileScaleHelper;
import br.com.tordavio.api.ScaledProjectileRenderState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1297;
import net.minecraft.class_1536;
import net.minecraft.class_1676;
import net.minecraft.class_4587;
import net.minecraft.class_897;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_898.class)
public abstract class ProjectileRenderScaleMixin {
    /**
     * Instances of class_1676 other than class_1536 take their scale from ProjectileScaleHelper;
     * every other entity gets 1.0, so each returned state receives an explicit value.
     */
    @Inject(method = "method_72977", at = @At("RETURN"))
    private <E extends class_1297> void tordavio$putProjectileScale(
        final E entity,
        final float tickProgress,
        final CallbackInfoReturnable<class_10017> cir
    ) {
        float scale = entity instanceof class_1676 projectile && !(projectile instanceof class_1536)
            ? ProjectileScaleHelper.getScale(projectile)
            : 1.0F;
        ((ScaledProjectileRenderState) cir.getReturnValue()).tordavio$setProjectileScale(scale);
    }

    /**
     * Replaces the method_3936 call in method_72976, so the push, scale and pop bracket exactly
     * that one call.
     */
    @Redirect(
        method = "method_72976",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_897;method_3936(Lnet/minecraft/class_10017;Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;Lnet/minecraft/class_12075;)V"
        )
    )
    private void tordavio$renderScaledProjectile(
        final class_897 renderer,
        final class_10017 state,
        final class_4587 matrices,
        final class_11659 queue,
        final class_12075 cameraState
    ) {
        float scale = ((ScaledProjectileRenderState) state).tordavio$getProjectileScale();
        // Within 1e-4 of 1, the call passes straight through with no matrix push.
        if (Math.abs(scale - 1.0F) <= 1.0e-4F) {
            renderer.method_3936(state, matrices, queue, cameraState);
            return;
        }

        matrices.method_22903();
        // Scales about the current origin of the matrix stack, e.g. a scale of 2 doubles every
        // offset from it.
        matrices.method_22905(scale, scale, scale);
        renderer.method_3936(state, matrices, queue, cameraState);
        matrices.method_22909();
    }
}
