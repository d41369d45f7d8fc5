/*
 * Moves a mob's scale override one step up or down the GrowthConfig.TITAN_CATEGORY_SCALES ladder,
 * then asks GiantMobEquipmentManager to refresh the mob's equipment for the new scale. Both entry
 * points return false without changes when the mob is null or when method_73183().method_8608() is
 * true. They return true only after writing a new scale.
 */
package br.com.tordavio;

import br.com.tordavio.api.GrowthEntityData;

import net.minecraft.class_1308;

public final class BossCategoryPotionManager {
    private BossCategoryPotionManager() {
    }

    public static boolean canAffect(Object target) {
        return target instanceof class_1308;
    }

    public static boolean increase(class_1308 mob) {
        if (mob == null || mob.method_73183().method_8608()) {
            return false;
        }

        GrowthEntityData data = (GrowthEntityData) mob;
        float current = data.tordavio$getScaleOverride();
        // A non-positive override is treated as scale 1 before stepping up.
        if (current <= 0.0F) {
            current = 1.0F;
        }

        float next = nextCategory(current);
        if (next <= current + 0.0001F) {
            return false;
        }

        data.tordavio$setScaleOverride(next);
        GiantMobEquipmentManager.refreshAfterCategoryPotion(mob, next);
        return true;
    }

    public static boolean decrease(class_1308 mob) {
        if (mob == null || mob.method_73183().method_8608()) {
            return false;
        }

        GrowthEntityData data = (GrowthEntityData) mob;
        float current = data.tordavio$getScaleOverride();
        // An override below 2 cannot step down.
        if (current < 2.0F) {
            return false;
        }

        float previous = previousCategory(current);
        data.tordavio$setScaleOverride(previous);
        GiantMobEquipmentManager.refreshAfterCategoryPotion(mob, previous);
        return true;
    }

    /**
     * Returns the first entry, in array order, that is more than 0.0001 above current. When no
     * entry qualifies it returns MAX_SCALE, and increase refuses that value unless it is higher
     * than current.
     */
    static float nextCategory(float current) {
        for (float category : GrowthConfig.TITAN_CATEGORY_SCALES) {
            if (category > current + 0.0001F) {
                return category;
            }
        }
        return GrowthConfig.MAX_SCALE;
    }

    /**
     * Returns the entry just before the first one at or above current (within 0.0001), or 1.0 when
     * that is the first entry. When current exceeds every entry, it returns the second-to-last
     * entry.
     */
    static float previousCategory(float current) {
        float previous = 1.0F;
        for (float category : GrowthConfig.TITAN_CATEGORY_SCALES) {
            if (category + 0.0001F >= current) {
                return previous;
            }
            previous = category;
        }
        return GrowthConfig.TITAN_CATEGORY_SCALES[GrowthConfig.TITAN_CATEGORY_SCALES.length - 2];
    }
}
