/*
 * Changes two client player movement behaviours based on the GrowthEntityData scale override: the
 * push-out in method_30673 and the auto-jump in method_3148. An override of zero or below, or one
 * within 0.001 of 1, leaves both unchanged.
 */
package br.com.tordavio.client.mixin;

import br.com.tordavio.api.GrowthEntityData;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_238;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_746.class)
public abstract class ClientPlayerCollisionMixin {
    /*
     * Makes the client-side push-out and auto-jump checks scale-aware: shrunken
     * players are never pushed out, grown players only when their inset core
     * actually collides.
     */
    private static final float TORDAVIO_VANILLA_SCALE_EPSILON = 0.001F;

    /**
     * Below 1 the push-out is always cancelled. Above 1 the box is shrunk by insets capped at 0.05
     * blocks. A 2.4-wide box gets min(0.05, 0.12) = 0.05, while a 0.6-wide box gets 0.03; height
     * uses 1% instead of 5%. The push-out is cancelled when method_8587 returns true for that
     * core.
     */
    @Inject(method = "method_30673", at = @At("HEAD"), cancellable = true)
    private void tordavio$scaleSafePushOut(
        final double x,
        final double z,
        final CallbackInfo ci
    ) {
        class_746 player = (class_746) (Object) this;
        float scale = ((GrowthEntityData) player).tordavio$getScaleOverride();

        if (scale <= 0.0F || Math.abs(scale - 1.0F) <= TORDAVIO_VANILLA_SCALE_EPSILON) {
            return;
        }

        if (scale < 1.0F) {
            ci.cancel();
            return;
        }

        class_238 box = player.method_5829();
        double insetX = Math.min(0.05D, box.method_17939() * 0.05D);
        double insetY = Math.min(0.05D, box.method_17940() * 0.01D);
        double insetZ = Math.min(0.05D, box.method_17941() * 0.05D);
        class_238 collisionCore = box.method_1002(insetX, insetY, insetZ);

        if (player.method_73183().method_8587(player, collisionCore)) {
            ci.cancel();
        }
    }

    /**
     * Cancels auto-jump at every scale the push-out check treats as scaled, using the same epsilon
     * test.
     */
    @Inject(method = "method_3148", at = @At("HEAD"), cancellable = true)
    private void tordavio$disableVanillaAutoJumpAtScaledSizes(
        final float dx,
        final float dz,
        final CallbackInfo ci
    ) {
        class_746 player = (class_746) (Object) this;
        float scale = ((GrowthEntityData) player).tordavio$getScaleOverride();

        if (scale > 0.0F && Math.abs(scale - 1.0F) > TORDAVIO_VANILLA_SCALE_EPSILON) {
            ci.cancel();
        }
    }
}
