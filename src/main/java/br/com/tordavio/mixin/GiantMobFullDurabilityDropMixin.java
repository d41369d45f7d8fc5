/*
 * Before the body of the mob's method_6099 runs, calls
 * GiantMobEquipmentManager.dropAggressiveBossEquipment for mobs whose scale override is at least
 * 2. Smaller mobs pass through untouched. The injection does not cancel, so the vanilla method
 * still runs afterwards.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.GiantMobEquipmentManager;
import br.com.tordavio.api.GrowthEntityData;

import net.minecraft.class_1282;
import net.minecraft.class_1308;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1308.class)
public abstract class GiantMobFullDurabilityDropMixin {
    @Inject(method = "method_6099", at = @At("HEAD"))
    private void tordavio$prepareTitanEquipmentDrop(class_3218 world, class_1282 source,
            boolean causedByPlayer, CallbackInfo ci) {
        class_1308 self = (class_1308)(Object)this;
        float scale = ((GrowthEntityData)self).tordavio$getScaleOverride();
        if (scale < 2.0F) return;
        GiantMobEquipmentManager.dropAggressiveBossEquipment(world, self);
    }
}
