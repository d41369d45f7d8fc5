/*
 * Scales item-entity rendering in two steps: the state update copies a scale onto the render
 * state, and the draw method is wrapped in a matrix push, a uniform scale and a pop.
 */
package br.com.tordavio.client.mixin;

import br.com.tordavio.ItemScaleData;
import br.com.tordavio.api.ScaledItemData;
import br.com.tordavio.api.ScaledItemRenderState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10039;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1542;
import net.minecraft.class_4587;
import net.minecraft.class_916;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_916.class)
public abstract class ItemEntityRendererMixin {
    /**
     * Runs after the state update finishes. A positive ItemScaleData value for what method_6983
     * returns takes priority; otherwise the entity's own ScaledItemData scale is used. E.g. a
     * stored 0 and an entity scale of 3.0 give 3.0.
     */
    @Inject(method = "method_62470", at = @At("TAIL"))
    private void tordavio$copyScale(
        final class_1542 entity,
        final class_10039 state,
        final float tickDelta,
        final CallbackInfo ci
    ) {
        float storedScale = ItemScaleData.getStoredScale(entity.method_6983());
        float renderScale = storedScale > 0.0F ? storedScale : ((ScaledItemData) entity).tordavio$getItemScale();
        ((ScaledItemRenderState) state).tordavio$setRenderScale(renderScale);
    }

    @Inject(
        method = "method_3996(Lnet/minecraft/class_10039;Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;Lnet/minecraft/class_12075;)V",
        at = @At("HEAD")
    )
    private void tordavio$pushScale(
        final class_10039 state,
        final class_4587 matrices,
        final class_11659 queue,
        final class_12075 cameraState,
        final CallbackInfo ci
    ) {
        float scale = ((ScaledItemRenderState) state).tordavio$getRenderScale();
        // Pushed unconditionally, even at scale 1.0, so the pop at RETURN always has a matching
        // entry.
        matrices.method_22903();
        matrices.method_22905(scale, scale, scale);
    }

    /**
     * A RETURN injection runs before each return of the draw method, so every exit pops the entry
     * pushed at HEAD.
     */
    @Inject(
        method = "method_3996(Lnet/minecraft/class_10039;Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;Lnet/minecraft/class_12075;)V",
        at = @At("RETURN")
    )
    private void tordavio$popScale(
        final class_10039 state,
        final class_4587 matrices,
        final class_11659 queue,
        final class_12075 cameraState,
        final CallbackInfo ci
    ) {
        matrices.method_22909();
    }
}
