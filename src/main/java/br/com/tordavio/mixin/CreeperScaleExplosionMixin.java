/*
 * Before method_7006 runs on a class_1548, rewrites field_7225 through
 * MobScaleMath.creeperExplosionRadius. This happens only when the scale override is positive and
 * differs from 1.0 by more than 0.0001.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.MobScaleMath;
import br.com.tordavio.api.GrowthEntityData;

import net.minecraft.class_1548;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1548.class)
public abstract class CreeperScaleExplosionMixin {
    @Shadow
    private int field_7225;

    @Inject(method = "method_7006", at = @At("HEAD"))
    private void tordavio$scaleCreeperExplosion(CallbackInfo ci) {
        class_1548 self = (class_1548) (Object) this;
        float scale = ((GrowthEntityData) self).tordavio$getScaleOverride();

        if (scale <= 0.0F || Math.abs(scale - 1.0F) <= 0.0001F) {
            return;
        }

        // The field itself is overwritten. Each later call of method_7006 therefore feeds the
        // previous result back in as its input.
        this.field_7225 = MobScaleMath.creeperExplosionRadius(this.field_7225, scale);
    }
}
