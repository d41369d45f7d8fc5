/*
 * Gives some class_1308 mobs a scale above 1 when method_5943 finishes for spawn reason
 * field_16459 or field_16472. A spawn must pass TitanSpawnGate's surface check and have a nearby
 * player progress scale. It then takes a random roll mapped by GrowthConfig, can be upgraded from
 * unlocked progress, and is capped by how many scaled mobs are already nearby. Only a candidate
 * above 1 is written through tordavio$setScaleOverride.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.GrowthConfig;
import br.com.tordavio.TitanSpawnGate;
import br.com.tordavio.api.GrowthEntityData;

import net.minecraft.class_1266;
import net.minecraft.class_1308;
import net.minecraft.class_1315;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1308.class)
public abstract class NaturalMobScaleMixin {
    @Inject(method = "method_5943", at = @At("RETURN"))
    private void tordavio$randomNaturalTitan(class_5425 access,
                                                    class_1266 difficulty,
                                                    class_3730 spawnReason,
                                                    class_1315 entityData,
                                                    CallbackInfoReturnable<class_1315> cir) {
        // All other spawn reasons keep their normal size.
        if (spawnReason != class_3730.field_16459 && spawnReason != class_3730.field_16472) {
            return;
        }

        class_1308 self = (class_1308) (Object) this;
        class_3218 world = access.method_8410();
        if (!TitanSpawnGate.isAllowedSurfaceSpawn(world, self)) {
            return;
        }
        // A negative result means no qualifying nearby player, which ends the spawn's scaling.
        float nearbyProgress = TitanSpawnGate.highestNearbyUnlockedProgressScale(world, self, GrowthConfig.NATURAL_MOB_PLAYER_RADIUS);
        if (nearbyProgress < 0.0F) {
            return;
        }

        double roll = access.method_8409().method_43058();
        float candidate = GrowthConfig.naturalMobScaleForRoll(roll);
        // When the table gives 1 or less and the roll is below 0.26, the progress-based scale
        // replaces it only if above 28. For example, with roll 0.1 and unlocked 32 the mob gets
        // 32, while with unlocked 20 the candidate stays at or below 1 and the method returns.
        if (candidate <= 1.0F && roll < 0.26) {
            float unlocked = GrowthConfig.advancedNaturalMobUnlockedScale(nearbyProgress);
            if (unlocked > 28.0F) {
                candidate = unlocked;
            }
        }
        if (candidate <= 1.0F) {
            return;
        }
        // Stops once the count of other scaled mobs nearby reaches
        // MAX_NATURAL_TITANS_WITHIN_RADIUS.
        if (countNearbyTitans(world, self) >= GrowthConfig.MAX_NATURAL_TITANS_WITHIN_RADIUS) {
            return;
        }

        ((GrowthEntityData) self).tordavio$setScaleOverride(candidate);
    }

    /**
     * Counts class_1308 mobs in the origin's box grown by NATURAL_MOB_PLAYER_RADIUS, excluding the
     * origin itself, whose override is at least 2.0. A mob given 1.5 is scaled but does not count
     * toward others' cap.
     */
    private static int countNearbyTitans(class_3218 world, class_1308 origin) {
        return world.method_8390(
                class_1308.class,
                origin.method_5829().method_1014(GrowthConfig.NATURAL_MOB_PLAYER_RADIUS),
                mob -> mob != origin && mob instanceof GrowthEntityData data && data.tordavio$getScaleOverride() >= 2.0F
        ).size();
    }
}
