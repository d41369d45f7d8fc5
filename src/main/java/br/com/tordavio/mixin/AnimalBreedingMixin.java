/*
 * At the start of method_49794 on class_1429, copies a player's scale override onto the baby. The
 * player comes from method_6478, checked first on this animal and then on the partner. If neither
 * has one, nothing happens.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.api.GrowthEntityData;

import net.minecraft.class_1296;
import net.minecraft.class_1429;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1429.class)
public abstract class AnimalBreedingMixin {
    @Inject(method = "method_49794(Lnet/minecraft/class_3218;Lnet/minecraft/class_1429;Lnet/minecraft/class_1296;)V", at = @At("HEAD"))
    private void tordavio$inheritPlayerScale(class_3218 world, class_1429 other, @Nullable class_1296 baby, CallbackInfo ci) {
        if (baby == null) {
            return;
        }

        class_1429 self = (class_1429) (Object) this;
        class_3222 player = self.method_6478();
        if (player == null) {
            player = other.method_6478();
        }

        if (player == null) {
            return;
        }

        // The player's value is copied unchanged and replaces the baby's. A player whose override
        // is zero or below passes that same value on.
        float scale = ((GrowthEntityData) player).tordavio$getScaleOverride();
        ((GrowthEntityData) baby).tordavio$setScaleOverride(scale);
    }
}
