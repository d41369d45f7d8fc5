/*
 * Adds a projectile scale to every class_10017 render state through ScaledProjectileRenderState;
 * ProjectileRenderScaleMixin writes it when a state is produced and reads it when drawing.
 */
package br.com.tordavio.client.mixin;

import br.com.tordavio.api.ScaledProjectileRenderState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Environment(EnvType.CLIENT)
@Mixin(class_10017.class)
public abstract class EntityRenderStateProjectileScaleMixin implements ScaledProjectileRenderState {
    /**
     * Defaults to 1.0, which the draw redirect treats as unscaled.
     */
    @Unique
    private float tordavio$projectileScale = 1.0F;

    @Override
    public float tordavio$getProjectileScale() {
        return this.tordavio$projectileScale;
    }

    @Override
    public void tordavio$setProjectileScale(final float scale) {
        this.tordavio$projectileScale = scale;
    }
}
