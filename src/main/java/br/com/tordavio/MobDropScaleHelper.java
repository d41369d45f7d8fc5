/*
 * Scales an item a mob drops. The mob's scale is stamped on the stack; then, unless the item is
 * boss equipment, the count is multiplied. The original stack is filled up to its limit and the
 * rest spawn as extra item entities at the mob's position. The scale comes from GrowthEntityData
 * when the mob implements it and is clamped before use. Mobs at scale 1 or below leave the drop
 * unchanged, and the drop stack is modified in place.
 */
package br.com.tordavio;

import br.com.tordavio.api.GrowthEntityData;

import net.minecraft.class_1308;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3532;

public final class MobDropScaleHelper {
    private MobDropScaleHelper() {
    }

    public static void prepareDrop(
        class_3218 world,
        class_1308 source,
        class_1799 drop,
        float dropHeight
    ) {
        if (world == null || source == null || drop == null || drop.method_7960()) {
            return;
        }

        float scale = 1.0F;
        if (source instanceof GrowthEntityData growthData) {
            scale = growthData.tordavio$getScaleOverride();
        }
        scale = class_3532.method_15363(scale, 0.01F, GrowthConfig.MAX_SCALE);
        // The small tolerance makes a float scale such as 1.00005 count as normal size.
        if (scale <= 1.0001F) {
            return;
        }

        ItemScaleData.setStoredScale(drop, scale);

        // Boss equipment is marked with the scale but never multiplied.
        if (GiantMobEquipmentManager.isBossEquipment(drop)) {
            return;
        }

        int multiplier = GrowthConfig.mobDropMultiplierForScale(scale);
        if (multiplier <= 1) {
            return;
        }

        // Count times multiplier is computed in long and capped per base stack. Three items at
        // multiplier 50 request 150; with a stack limit of 64 (and a cap of at least 150), the
        // original becomes 64 and extras of 64 and 22 are spawned.
        long requested = (long)drop.method_7947() * multiplier;
        int total = (int)Math.min(GrowthConfig.MAX_MOB_DROP_ITEMS_PER_BASE_STACK, requested);
        int stackLimit = Math.max(1, drop.method_7914());
        int firstAmount = Math.min(total, stackLimit);
        drop.method_7939(firstAmount);

        int remaining = total - firstAmount;
        while (remaining > 0) {
            int amount = Math.min(remaining, stackLimit);
            remaining -= amount;

            // Each extra copies the already resized drop, then gets its own amount and is stamped
            // with the scale again.
            class_1799 extra = drop.method_7972();
            extra.method_7939(amount);
            ItemScaleData.setStoredScale(extra, scale);

            // Small random spread for each extra stack.
            double velocityX = (world.method_8409().method_43058() - 0.5D) * 0.18D;
            double velocityY = 0.16D + world.method_8409().method_43058() * 0.10D;
            double velocityZ = (world.method_8409().method_43058() - 0.5D) * 0.18D;
            class_1542 itemEntity = new class_1542(
                world,
                source.method_23317(),
                source.method_23318() + Math.max(0.0F, dropHeight),
                source.method_23321(),
                extra,
                velocityX,
                velocityY,
                velocityZ
            );
            itemEntity.method_6988();
            itemEntity.method_6981(source);
            world.method_8649(itemEntity);
        }
    }
}
