/*
 * Applies a scale carried by an item stack to entities created through class_1826. One hook wraps
 * the type's method_5894 call inside method_73193, and the other runs after method_24793 returns.
 * Both act only when the acting entity is a class_3222 and ItemScaleData.getEffectiveScale gives a
 * positive scale. They then store that scale on the new entity through
 * GrowthEntityData.tordavio$setScaleOverride.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.ItemScaleData;
import br.com.tordavio.api.GrowthEntityData;

import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1826;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1826.class)
public abstract class SpawnEggScaleMixin {
    /**
     * A redirect replaces the original method_5894 call, so this method must still make that call
     * and return its result or no entity would be produced. The parameters mirror the target
     * descriptor, with the receiver type first.
     */
    @Redirect(
            method = "method_73193",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1299;method_5894(Lnet/minecraft/class_3218;Lnet/minecraft/class_1799;Lnet/minecraft/class_1309;Lnet/minecraft/class_2338;Lnet/minecraft/class_3730;ZZ)Lnet/minecraft/class_1297;"
            )
    )
    private class_1297 tordavio$scaleSpawnEggEntity(
            class_1299<?> type,
            class_3218 world,
            class_1799 stack,
            class_1309 spawner,
            class_2338 pos,
            class_3730 spawnReason,
            boolean alignPosition,
            boolean invertY
    ) {
        class_1297 spawned = type.method_5894(world, stack, spawner, pos, spawnReason, alignPosition, invertY);
        // instanceof is false for null, so a null result, a non-living entity or a spawner that is
        // not a class_3222 is returned unscaled.
        if (spawned instanceof class_1309 living && spawner instanceof class_3222 player) {
            float scale = ItemScaleData.getEffectiveScale(stack, player);
            // A scale of zero or below means no override, and the entity keeps the size it spawned
            // with.
            if (scale > 0.0f) {
                ((GrowthEntityData) living).tordavio$setScaleOverride(scale);
            }
        }
        return spawned;
    }

    /**
     * Injecting at RETURN means the returned Optional is already built; an empty Optional leaves
     * nothing to scale.
     */
    @Inject(method = "method_24793", at = @At("RETURN"))
    private void tordavio$scaleSpawnEggBaby(
            class_1657 user,
            class_1308 entity,
            class_1299<? extends class_1308> entityType,
            class_3218 world,
            class_243 pos,
            class_1799 stack,
            CallbackInfoReturnable<Optional<class_1308>> cir
    ) {
        // Users that are not class_3222, including null, return early and leave the result
        // untouched.
        if (!(user instanceof class_3222 player)) {
            return;
        }

        float scale = ItemScaleData.getEffectiveScale(stack, player);
        if (scale <= 0.0f) {
            return;
        }

        cir.getReturnValue().ifPresent(spawned -> ((GrowthEntityData) spawned).tordavio$setScaleOverride(scale));
    }
}
