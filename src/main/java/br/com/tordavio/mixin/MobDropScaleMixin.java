/*
 * Before method_5699 on class_1297 creates an item entity from a stack, hands the world, stack and
 * vertical offset to MobDropScaleHelper.prepareDrop when the entity is a class_1308; other
 * entities are left alone.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.MobDropScaleHelper;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class MobDropScaleMixin {
    /**
     * Injected at HEAD without cancelling, so the helper runs before the drop exists, the original
     * method always continues and its return value is untouched.
     */
    @Inject(method = "method_5699(Lnet/minecraft/class_3218;Lnet/minecraft/class_1799;F)Lnet/minecraft/class_1542;", at = @At("HEAD"))
    private void tordavio$scaleMobDrops(class_3218 world, class_1799 stack, float yOffset, CallbackInfoReturnable<class_1542> cir) {
        class_1297 self = (class_1297) (Object) this;

        if (self instanceof class_1308 mob) {
            MobDropScaleHelper.prepareDrop(world, mob, stack, yOffset);
        }
    }
}
