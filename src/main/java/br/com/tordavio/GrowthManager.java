/*
 * Keeps a player's growth points, scale override and attributes in step. Each entry point turns a
 * requested scale or point change into clamped points and stores both the points and the scale
 * those points map to. It then snaps and merges scaled stackable items in the inventory and
 * rewrites attribute base values from that scale. All state is read and written on the player
 * through casts to GrowthEntityData, so every method expects a player that implements it.
 * initializeOrRefresh writes attributes only where they differ, while grow and setPermanentScale
 * force the writes; copyGrowth moves the fields to a new player object and then refreshes it.
 */
package br.com.tordavio;

import br.com.tordavio.api.GrowthEntityData;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

public final class GrowthManager {
    private GrowthManager() {
    }

    /**
     * Clamps stored points into 0..MAX_POINTS and discards any pending normalization by resetting
     * points to those for scale 1.0F. It then updates milestones and normalizes items. The
     * override is rewritten only when it is more than 0.0001 away from the scale for the points.
     * Attributes are applied unforced, so setBase skips values within 0.0001 of the current base.
     */
    public static void initializeOrRefresh(class_3222 player) {
        GrowthEntityData data = (GrowthEntityData) player;
        int points = class_3532.method_15340(data.tordavio$getGrowthPoints(), 0, GrowthConfig.MAX_POINTS);

        // Uma normalização pendente é descartada e os pontos voltam à escala 1.0F.
        if (data.tordavio$getNormalizationTicks() > 0) {
            points = GrowthConfig.pointsForScale(1.0F);
            data.tordavio$setNormalizationTicks(0);
            data.tordavio$setNormalizationStoredPoints(-1);
        }

        data.tordavio$setGrowthPoints(points);
        BossEquipmentProgression.updatePlayerMilestones(player);

        // Normaliza o inventário a cada refresh
        normalizeStackableInventory(player);

        float wantedScale = GrowthConfig.scaleForPoints(points);
        float currentOverride = data.tordavio$getScaleOverride();
        if (Math.abs(currentOverride - wantedScale) > 0.0001F) {
            data.tordavio$setScaleOverride(wantedScale);
        }

        float effectiveScale = data.tordavio$getScaleOverride();
        // After the sync above, the override is within 0.0001 of wantedScale, and the positive
        // check keeps a non-positive value from reaching applyStats.
        applyStats(player, effectiveScale > 0.0F ? effectiveScale : wantedScale, false);
    }

    /**
     * Returns false when the amount is not positive, the player is a spectator, the scale is
     * already at the 44.0 cap, or the gain rounds to no new points.
     */
    public static boolean growByScale(class_3222 player, float scaleAmount) {
        if (scaleAmount <= 0.0F || player.method_7325()) {
            return false;
        }

        GrowthEntityData data = (GrowthEntityData) player;
        // A non-positive override is treated as absent, and the scale is derived from the stored
        // points instead; shrinkByScale and normalizeToOne use the same fallback.
        float current = data.tordavio$getScaleOverride();
        if (current <= 0.0F) {
            current = GrowthConfig.scaleForPoints(data.tordavio$getGrowthPoints());
        }

        if (current + 0.0001F >= GrowthConfig.MAX_SCALE) {
            return false;
        }

        // The target is capped at MAX_SCALE, e.g. current 43.5 plus 2.0 gives 44.0 rather than
        // 45.5.
        float target = Math.min(GrowthConfig.MAX_SCALE, current + scaleAmount);
        int targetPoints = GrowthConfig.pointsForScale(target);
        int oldPoints = data.tordavio$getGrowthPoints();
        // If pointsForScale maps the target to the same or fewer points, nothing changes and false
        // is returned, so a gain smaller than one point step is refused.
        if (targetPoints <= oldPoints) {
            return false;
        }

        // Growth goes through grow as a point delta, so the health top-up for a raised maximum
        // applies here as well.
        grow(player, targetPoints - oldPoints);
        return true;
    }

    /**
     * Lowers the scale by scaleAmount but not below 1.0F, then applies it through
     * setPermanentScale. E.g. current 3.0 and amount 5.0 give a target of 1.0.
     */
    public static boolean shrinkByScale(class_3222 player, float scaleAmount) {
        if (scaleAmount <= 0.0F || player.method_7325()) {
            return false;
        }

        GrowthEntityData data = (GrowthEntityData) player;
        float current = data.tordavio$getScaleOverride();
        if (current <= 0.0F) {
            current = GrowthConfig.scaleForPoints(data.tordavio$getGrowthPoints());
        }

        // A player at or below 1.0001 cannot shrink here, so a player at 0.8 gets false rather
        // than being raised to 1.0.
        if (current <= 1.0001F) {
            return false;
        }

        float target = Math.max(1.0F, current - scaleAmount);
        return setPermanentScale(player, target);
    }

    /**
     * Moves the scale to 1.0F from either direction. It returns false only when the effective
     * scale is already within 0.0001 of 1.0 and the points also equal pointsForScale(1.0F), so a
     * mismatch in either one still triggers the reset.
     */
    public static boolean normalizeToOne(class_3222 player) {
        if (player.method_7325()) {
            return false;
        }

        GrowthEntityData data = (GrowthEntityData) player;
        float current = data.tordavio$getScaleOverride();
        if (current <= 0.0F) {
            current = GrowthConfig.scaleForPoints(data.tordavio$getGrowthPoints());
        }

        if (Math.abs(current - 1.0F) <= 0.0001F && data.tordavio$getGrowthPoints() == GrowthConfig.pointsForScale(1.0F)) {
            return false;
        }

        return setPermanentScale(player, 1.0F);
    }

    /**
     * Clamps the request into 1.0..MAX_SCALE and returns false without touching state when the
     * point count would not change. Otherwise it clears pending normalization, stores the points
     * and forces the attribute writes.
     */
    private static boolean setPermanentScale(class_3222 player, float requestedScale) {
        GrowthEntityData data = (GrowthEntityData) player;
        float target = class_3532.method_15363(requestedScale, 1.0F, GrowthConfig.MAX_SCALE);
        int targetPoints = GrowthConfig.pointsForScale(target);
        int oldPoints = data.tordavio$getGrowthPoints();
        if (targetPoints == oldPoints) {
            return false;
        }

        data.tordavio$setNormalizationTicks(0);
        data.tordavio$setNormalizationStoredPoints(-1);
        data.tordavio$setGrowthPoints(targetPoints);
        // The override is recomputed from the points instead of using the raw request, so the
        // override and the points always describe the same scale.
        data.tordavio$setScaleOverride(GrowthConfig.scaleForPoints(targetPoints));
        normalizeStackableInventory(player);
        applyStats(player, data.tordavio$getScaleOverride(), true);
        if (player.method_6032() > player.method_6063()) {
            player.method_6033(player.method_6063());
        }
        return true;
    }

    /**
     * Adds amount points, where a negative amount shrinks, and clamps the result to 0..MAX_POINTS.
     * A change that the clamp cancels out is a no-op. Unlike setPermanentScale, this does not
     * clear pending normalization fields.
     */
    public static void grow(class_3222 player, int amount) {
        if (player.method_7325()) {
            return;
        }

        GrowthEntityData data = (GrowthEntityData) player;
        int oldPoints = data.tordavio$getGrowthPoints();
        int newPoints = class_3532.method_15340(oldPoints + amount, 0, GrowthConfig.MAX_POINTS);
        if (newPoints == oldPoints) {
            return;
        }

        // Captured before applyStats so the increase in maximum health can be measured afterwards.
        double oldMaxHealth = player.method_6063();
        data.tordavio$setGrowthPoints(newPoints);
        float scale = GrowthConfig.scaleForPoints(newPoints);
        data.tordavio$setScaleOverride(scale);
        normalizeStackableInventory(player);
        applyStats(player, data.tordavio$getScaleOverride() > 0.0F ? data.tordavio$getScaleOverride() : scale, true);

        // Only an increase in maximum health heals, by exactly that increase and capped at the new
        // maximum. E.g. a maximum of 20 rising to 30 with 15 current health gives 25; a shrink
        // heals nothing.
        double gainedMaxHealth = Math.max(0.0D, player.method_6063() - oldMaxHealth);
        if (gainedMaxHealth > 0.0D) {
            player.method_6033((float) Math.min(player.method_6063(), player.method_6032() + gainedMaxHealth));
        }
    }

    /**
     * Copies all five stored fields, then refreshes. Because the refresh discards pending
     * normalization, a copied positive normalization tick count ends with points reset to scale
     * 1.0F on the new player.
     */
    public static void copyGrowth(class_3222 oldPlayer, class_3222 newPlayer) {
        GrowthEntityData oldData = (GrowthEntityData) oldPlayer;
        GrowthEntityData newData = (GrowthEntityData) newPlayer;
        newData.tordavio$setGrowthPoints(oldData.tordavio$getGrowthPoints());
        newData.tordavio$setScaleOverride(oldData.tordavio$getScaleOverride());
        newData.tordavio$setNormalizationTicks(oldData.tordavio$getNormalizationTicks());
        newData.tordavio$setNormalizationStoredPoints(oldData.tordavio$getNormalizationStoredPoints());
        newData.tordavio$setBossEquipmentTier(oldData.tordavio$getBossEquipmentTier());
        initializeOrRefresh(newPlayer);
    }

    /**
     * Normaliza a escala dos itens stackable do inventário.
     * Agrupa itens compatíveis automaticamente.
     */
    private static void normalizeStackableInventory(class_3222 player) {
        class_1661 inventory = player.method_31548();
        boolean changed = false;

        // 1. Normaliza a escala
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            float before = ItemScaleData.getStoredScale(stack);
            float after = ItemScaleData.normalizeStackableScale(stack);
            // Only a change to an existing scale counts; stacks without a stored scale read as -1
            // and are ignored.
            if (before > 0.0F && after > 0.0F && Math.abs(before - after) > 0.0001F) {
                changed = true;
            }
        }

        // 2. Agrupa pilhas compatíveis
        for (int targetSlot = 0; targetSlot < class_1661.field_30638; targetSlot++) {
            class_1799 target = inventory.method_5438(targetSlot);
            // Non-stackable or already full targets are skipped. Step 1 ran over every slot, but
            // merging covers only the main slots below field_30638.
            if (!ItemScaleData.isStackable(target) || target.method_7947() >= target.method_7914()) {
                continue;
            }

            // Items only move from later main slots into earlier ones; armor and off hand stay. A
            // target stops pulling once it reaches method_7914.
            for (int sourceSlot = targetSlot + 1; sourceSlot < class_1661.field_30638; sourceSlot++) {
                class_1799 source = inventory.method_5438(sourceSlot);
                if (source.method_7960()) {
                    continue;
                }

                // Verifica compatibilidade: mesmo item e mesmos componentes (incluindo a escala)
                if (class_1799.method_31577(target, source)) {
                    // E.g. a target of 50 with a limit of 64 and a source of 20 gives room 14, so
                    // 14 move and the source keeps 6.
                    int room = target.method_7914() - target.method_7947();
                    int moved = Math.min(room, source.method_7947());
                    if (moved > 0) {
                        target.method_7933(moved);
                        source.method_7934(moved);
                        if (source.method_7960()) {
                            // An emptied source slot is replaced with the shared empty stack
                            // constant.
                            inventory.method_5447(sourceSlot, class_1799.field_8037);
                        }
                        changed = true;
                        if (target.method_7947() >= target.method_7914()) {
                            break;
                        }
                    }
                }
            }
        }

        // The inventory is notified only once, and only if a scale changed or items moved.
        if (changed) {
            inventory.method_5431();
        }
    }

    /**
     * Derives every attribute value from scale alone, writes each as a base value, then refreshes
     * haste and caps current health. With force set, even unchanged values are written.
     */
    private static void applyStats(class_3222 player, float scale, boolean force) {
        // Vida máxima linear pela escala, limitada entre 4 e 200.
        double maxHealth = scale <= 1.0F
                ? 4.0D + (16.0D * scale)
                : 20.0D + ((scale - 1.0D) * 10.0D);
        // E.g. scale 0.5 gives 4+8=12, scale 1.0 gives 20 from either branch, and scale 3.0 gives
        // 40; the 200 ceiling is reached at scale 19.0.
        maxHealth = class_3532.method_15350(maxHealth, 4.0D, 200.0D);

        // Armor and attack grow with the scale above the scale at zero points. Armor gains 1.55
        // per unit, clamped to 0..30, and attack gains 0.75 per unit on a base of 1. E.g. a gap of
        // 1.5 gives armor 2.325 and attack 2.125.
        double armor = class_3532.method_15350((scale - GrowthConfig.scaleForPoints(0)) * 1.55D, 0.0D, 30.0D);
        double attackDamage = 1.0D + Math.max(0.0D, scale - GrowthConfig.scaleForPoints(0)) * 0.75D;
        double blockRange = GrowthConfig.blockInteractionRangeForScale(scale);
        double entityRange = GrowthConfig.entityInteractionRangeForScale(scale);
        
        double movementSpeed = GrowthConfig.movementSpeedForScale(scale);
        double blockBreakSpeed = GrowthConfig.blockBreakSpeedForScale(scale);
        double waterMovementEfficiency = GrowthConfig.waterMovementEfficiencyForScale(scale);
        double jumpStrength = calculateJumpStrengthForScale(scale);
        double cameraDistance = GrowthConfig.cameraDistanceAttributeForScale(scale);
        
        // Below scale 1.0, step height is 0; otherwise it is NORMAL_STEP_HEIGHT times scale,
        // capped at VANILLA_STEP_HEIGHT_ATTRIBUTE_MAX.
        double stepHeight = scale < 1.0F ? 0.0D : Math.min(GrowthConfig.VANILLA_STEP_HEIGHT_ATTRIBUTE_MAX, GrowthConfig.NORMAL_STEP_HEIGHT * scale);
        double safeFallDistance = GrowthConfig.safeFallDistanceForScale(scale);

        setBase(player, class_5134.field_23716, maxHealth, force);
        setBase(player, class_5134.field_23724, armor, force);
        setBase(player, class_5134.field_23721, attackDamage, force);
        setBase(player, class_5134.field_47758, blockRange, force);
        setBase(player, class_5134.field_47759, entityRange, force);
        
        setBase(player, class_5134.field_23719, movementSpeed, force);
        setBase(player, class_5134.field_49076, blockBreakSpeed, force);
        setBase(player, class_5134.field_51578, waterMovementEfficiency, force);
        setBase(player, class_5134.field_23728, jumpStrength, force);
        setBase(player, class_5134.field_59674, cameraDistance, force);
        setBase(player, class_5134.field_47761, stepHeight, force);
        setBase(player, class_5134.field_49079, safeFallDistance, force);

        applyVisibleHaste(player, scale);

        // Runs after all writes, so a maximum lowered by a shrink pulls current health down with
        // it.
        if (player.method_6032() > player.method_6063()) {
            player.method_6033(player.method_6063());
        }
    }

    /**
     * A level of 0 or less adds nothing and leaves any existing effect alone. Level n becomes
     * amplifier n-1. The 80-tick effect is reapplied only when it is missing, weaker, or equal
     * with under 40 ticks left, so frequent refreshes do not replace a stronger one.
     */
    private static void applyVisibleHaste(class_3222 player, float scale) {
        int hasteLevel = GrowthConfig.hasteLevelForScale(scale);
        if (hasteLevel <= 0) {
            return;
        }

        int amplifier = hasteLevel - 1;
        class_1293 current = player.method_6112(class_1294.field_5917);
        if (current == null || current.method_5578() < amplifier || (current.method_5578() == amplifier && current.method_5584() < 40)) {
            player.method_6092(new class_1293(class_1294.field_5917, 80, amplifier, true, false, true));
        }
    }

    private static double calculateJumpStrengthForScale(float scale) {
        // Busca binária pela velocidade inicial que alcança a altura alvo (GrowthConfig.targetJumpHeightForScale)
        double targetHeight = GrowthConfig.targetJumpHeightForScale(scale);
        double low = 0.0D;
        // The starting upper bound is NORMAL_JUMP_STRENGTH times sqrt(scale) for scales above 1,
        // and NORMAL_JUMP_STRENGTH otherwise.
        double high = Math.max(GrowthConfig.NORMAL_JUMP_STRENGTH, GrowthConfig.NORMAL_JUMP_STRENGTH * Math.sqrt(Math.max(1.0D, scale)));

        // Widens the upper bound by ×1.5+0.1 until it reaches the target height or the 32 ceiling,
        // e.g. 1.0 becomes 1.6, then 2.5.
        while (simulateJumpHeight(high) < targetHeight && high < 32.0D) {
            high = Math.min(32.0D, high * 1.5D + 0.1D);
        }

        // 28 halvings narrow the bracket by a factor of 2^28. If even 32 falls short of the
        // target, every midpoint counts as low, and the result converges toward 32.
        for (int i = 0; i < 28; i++) {
            double mid = (low + high) * 0.5D;
            if (simulateJumpHeight(mid) < targetHeight) {
                low = mid;
            } else {
                high = mid;
            }
        }

        return class_3532.method_15350((low + high) * 0.5D, 0.0D, 32.0D);
    }

    /**
     * Each tick adds velocity to height, then subtracts NORMAL_GRAVITY and multiplies by
     * VERTICAL_DRAG. It stops once velocity is no longer positive or after 4096 ticks. The search
     * above treats the returned height as rising with initial velocity.
     */
    private static double simulateJumpHeight(double initialVelocity) {
        double height = 0.0D;
        double velocity = initialVelocity;
        for (int tick = 0; tick < 4096 && velocity > 0.0D; tick++) {
            height += velocity;
            velocity = (velocity - GrowthConfig.NORMAL_GRAVITY) * GrowthConfig.VERTICAL_DRAG;
        }
        return height;
    }

    /**
     * An attribute the player lacks is skipped silently. Without force, differences of 0.0001 or
     * less are not written.
     */
    private static void setBase(class_3222 player, class_6880<class_1320> attribute, double value, boolean force) {
        class_1324 instance = player.method_5996(attribute);
        if (instance != null && (force || Math.abs(instance.method_6201() - value) > 0.0001D)) {
            instance.method_6192(value);
        }
    }
}
