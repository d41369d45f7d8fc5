/*
 * Scales the method_18377 dimensions of class_1676 entities, excluding class_1536, by
 * ProjectileScaleHelper.getScale. Scales within 0.0001 of 1 leave the result unchanged. It also
 * holds an empty HEAD injection on method_18382.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.ProjectileScaleHelper;

import net.minecraft.class_1297;
import net.minecraft.class_1536;
import net.minecraft.class_1676;
import net.minecraft.class_4048;
import net.minecraft.class_4050;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class ProjectileEntityScaleMixin {
    @Inject(method = "method_18377", at = @At("RETURN"), cancellable = true)
    private void tordavio$scaleProjectileDimensions(class_4050 pose, CallbackInfoReturnable<class_4048> cir) {
        class_1297 self = (class_1297) (Object) this;

        // For example, scale 2 doubles the returned dimensions through method_18383, while 1.00005
        // is skipped as equal to 1.
        if (self instanceof class_1676 projectile && !(self instanceof class_1536)) {
            float scale = ProjectileScaleHelper.getScale(projectile);
            if (Math.abs(scale - 1.0F) > 0.0001F) {
                cir.setReturnValue(cir.getReturnValue().method_18383(scale));
            }
        }
    }

    /**
     * The body is empty, so running method_18382 changes nothing here.
     */
    @Inject(method = "method_18382", at = @At("HEAD"))
    private void tordavio$noopHookForProjectileDimensions(CallbackInfo ci) {
    }
}
