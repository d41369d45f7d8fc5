/*
 * Stores a render scale on each class_10039 item render state through ScaledItemRenderState;
 * ItemEntityRendererMixin fills it during the state update and applies it when drawing.
 */
package br.com.tordavio.client.mixin;

import br.com.tordavio.api.ScaledItemRenderState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10039;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Environment(EnvType.CLIENT)
@Mixin(class_10039.class)
public abstract class ItemEntityRenderStateMixin implements ScaledItemRenderState {
    /**
     * Starts at 1.0, so a state that is never updated draws at normal size.
     */
    @Unique
    private float tordavio$renderScale = 1.0F;

    @Override
    public float tordavio$getRenderScale() {
        return this.tordavio$renderScale;
    }

    @Override
    public void tordavio$setRenderScale(final float scale) {
        this.tordavio$renderScale = scale;
    }
}
