/*
 * Answers spawn questions for a mob from its server world and the players in it: whether a surface
 * spawn is allowed, the highest growth-point scale among nearby players at IRON tier or above, and
 * the highest unlocked equipment tier nearby. Both scans skip players for which method_7325 is
 * true and compare squared distance against radius squared, so radius 16 admits players within 256
 * squared units.
 */
package br.com.tordavio;

import br.com.tordavio.api.GrowthEntityData;

import net.minecraft.class_1308;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Natural and custom spawn rules for Titan configurations.
 */
public final class TitanSpawnGate {

    private TitanSpawnGate() {
    }

    public static boolean isAllowedSurfaceSpawn(class_3218 world, class_1308 mob) {
        if (world == null || mob == null) return false;
        // When comp_642 of the dimension is false every position passes; otherwise the block above
        // the mob's position must satisfy method_8311.
        if (!world.method_8597().comp_642()) return true;

        return world.method_8311(mob.method_24515().method_10084());
    }

    public static float highestNearbyUnlockedProgressScale(class_3218 world, class_1308 mob, double radius) {
        // -1 is returned for invalid input and also when no player qualifies.
        if (world == null || mob == null || radius <= 0.0) return -1.0f;
        double maxSq = radius * radius;
        float highestScale = -1.0f;

        for (class_3222 player : world.method_18456()) {
            if (player.method_7325()) continue;
            if (mob.method_5858(player) > maxSq) continue;
            // Players below IRON tier are ignored, and the scale comes from growth points alone;
            // the scale override is not read here.
            if (BossEquipmentProgression.getUnlockedTier(player) < BossEquipmentProgression.IRON) continue;

            GrowthEntityData data = (GrowthEntityData) player;
            float progressScale = GrowthConfig.scaleForPoints(data.tordavio$getGrowthPoints());
            if (progressScale > highestScale) {
                highestScale = progressScale;
            }
        }

        return highestScale;
    }

    public static int highestNearbyEquipmentTier(class_3218 world, class_1308 mob, double radius) {
        // 0 is returned for invalid input and also when no player is in range.
        if (world == null || mob == null || radius <= 0.0) return 0;
        double maxSq = radius * radius;
        int highestTier = 0;

        for (class_3222 player : world.method_18456()) {
            if (player.method_7325()) continue;
            if (mob.method_5858(player) > maxSq) continue;
            int tier = BossEquipmentProgression.getUnlockedTier(player);
            if (tier > highestTier) {
                highestTier = tier;
            }
            // Stops scanning once the best tier reaches NETHERITE or more and returns that tier.
            if (highestTier >= BossEquipmentProgression.NETHERITE) {
                break;
            }
        }

        return highestTier;
    }
}
