/*
 * Hooks the end of both hit handlers of class_1665: method_24920 for blocks and method_7454 for
 * entities. On a class_3218 world, it hands a class_1667 to ArrowImpactManager.impact when
 * GrowthConfig gives a positive explosion power for its scale. It then removes the arrow.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.ArrowImpactManager;
import br.com.tordavio.GrowthConfig;
import br.com.tordavio.ProjectileScaleHelper;

import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1665.class)
public abstract class GiantArrowImpactMixin {
    /**
     * Set before the impact runs, so a second hit callback on the same arrow returns early instead
     * of triggering another impact.
     */
    @Unique
    private boolean tordavio$exploded;

    @Inject(method = "method_24920", at = @At("TAIL"))
    private void tordavio$explodeLargeArrowOnBlock(class_3965 hit, CallbackInfo ci) {
        tordavio$explodeLargeArrow();
    }

    @Inject(method = "method_7454", at = @At("TAIL"))
    private void tordavio$explodeLargeArrowOnEntity(class_3966 hit, CallbackInfo ci) {
        tordavio$explodeLargeArrow();
    }

    @Unique
    private void tordavio$explodeLargeArrow() {
        class_1665 projectile = (class_1665) (Object) this;
        if (!(projectile instanceof class_1667 arrow)) {
            return;
        }
        if (tordavio$exploded) {
            return;
        }
        if (!(arrow.method_73183() instanceof class_3218 world)) {
            return;
        }

        float scale = ProjectileScaleHelper.getScale(arrow);
        float power = GrowthConfig.arrowExplosionPowerForScale(scale);
        // The power only acts as a gate. ArrowImpactManager receives the scale itself.
        if (power <= 0.0F) {
            return;
        }

        tordavio$exploded = true;
        ArrowImpactManager.impact(world, arrow, scale);
        arrow.method_31472();
    }
}
