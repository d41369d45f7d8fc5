/*
 * Picks a projectile's scale from the first positive value in a fixed order: the weapon stored on
 * a class_1665 projectile, that projectile's own stack, the owner's action stack from
 * ItemScaleData, then the owner's scale override. Each step falls through when its value is zero
 * or negative, and 1 is returned when none is positive.
 */
package br.com.tordavio;

import br.com.tordavio.api.GrowthEntityData;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1676;
import net.minecraft.class_1799;
import net.minecraft.class_3532;

/**
 * Reads projectile power from the item used, the shooter's active/main-hand item or the shooter's scale.
 */
public final class ProjectileScaleHelper {

    private ProjectileScaleHelper() {
    }

    public static float getScale(class_1676 projectile) {
        if (projectile instanceof class_1665 persistent) {
            class_1799 weapon = persistent.method_59958();
            float weaponScale = ItemScaleData.getStoredScale(weapon);
            if (weaponScale > 0f) return weaponScale;

            class_1799 projectileStack = persistent.method_54759();
            float projectileScale = ItemScaleData.getStoredScale(projectileStack);
            if (projectileScale > 0f) return projectileScale;
        }

        class_1297 owner = projectile.method_24921();
        if (owner instanceof class_1309 livingOwner) {
            class_1799 actionStack = ItemScaleData.findActionStack(livingOwner);
            float actionScale = ItemScaleData.getStoredScale(actionStack);
            if (actionScale > 0f) return actionScale;
        }

        if (owner instanceof GrowthEntityData ownerData) {
            float scale = ownerData.tordavio$getScaleOverride();
            // Only this last source is clamped to 0.01 through GrowthConfig.MAX_SCALE; stored item
            // scales are returned as read. An override of 0.005 yields 0.01.
            if (scale > 0f) return class_3532.method_15363(scale, 0.01f, GrowthConfig.MAX_SCALE);
        }

        // Also reached when the owner is null, since both instanceof checks then fail.
        return 1f;
    }
}
