/*
 * Applies a mob's scale as attribute modifiers, each under a fixed identifier in the
 * frompixeltotitan namespace; reapplying replaces them instead of stacking. apply gets multipliers
 * from MobScaleMath and writes them through setMultipliedBase or setAddedValue. When the scale is
 * not positive, removeAll strips them instead. Afterwards the mob's health is restored to the same
 * fraction of its new maximum. Positive scales also ensure boss equipment through
 * GiantMobEquipmentManager.
 */
package br.com.tordavio;

import net.minecraft.class_1308;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

public final class MobScaleStatsManager {
    /**
     * Each setter finds its earlier modifier by these ids, so changing one would leave modifiers
     * added under the old id in place.
     */
    private static final class_2960 MAX_HEALTH_ID =
        class_2960.method_60655("frompixeltotitan", "mob_scale_max_health");
    private static final class_2960 ATTACK_DAMAGE_ID =
        class_2960.method_60655("frompixeltotitan", "mob_scale_attack_damage");
    private static final class_2960 MOVEMENT_SPEED_ID =
        class_2960.method_60655("frompixeltotitan", "mob_scale_movement_speed");
    private static final class_2960 FLYING_SPEED_ID =
        class_2960.method_60655("frompixeltotitan", "mob_scale_flying_speed");
    private static final class_2960 STEP_HEIGHT_ID =
        class_2960.method_60655("frompixeltotitan", "mob_scale_step_height");
    private static final class_2960 SAFE_FALL_ID =
        class_2960.method_60655("frompixeltotitan", "mob_scale_safe_fall");
    private static final class_2960 FOLLOW_RANGE_ID =
        class_2960.method_60655("frompixeltotitan", "mob_scale_follow_range");
    private static final class_2960 KNOCKBACK_RESISTANCE_ID =
        class_2960.method_60655("frompixeltotitan", "mob_scale_knockback_resistance");
    private static final class_2960 EXPLOSION_KNOCKBACK_RESISTANCE_ID =
        class_2960.method_60655("frompixeltotitan", "mob_scale_explosion_knockback_resistance");

    private MobScaleStatsManager() {
    }

    public static void apply(class_1308 mob, float scale) {
        // Ignored for a null mob, and when method_8608 holds for its world.
        if (mob == null || mob.method_73183().method_8608()) {
            return;
        }

        // The health fraction is taken before any modifier changes: 10 of 20 gives 0.5. A maximum
        // at or near zero keeps ratio 1, so the mob ends at full health.
        double ratio = 1.0D;
        float oldMaxHealth = mob.method_6063();
        float oldHealth = mob.method_6032();
        if (oldMaxHealth > 0.0001F) {
            ratio = oldHealth / oldMaxHealth;
        }

        if (scale <= 0.0F) {
            removeAll(mob);
        } else {
            double health = MobScaleMath.healthMultiplier(scale);
            double damage = MobScaleMath.damageMultiplier(scale);
            double movement = MobScaleMath.movementMultiplier(scale);
            double mobility = MobScaleMath.mobilityMultiplier(scale);
            double follow = MobScaleMath.followRangeMultiplier(scale);
            double knockbackResistance = MobScaleMath.knockbackResistanceBonus(scale);

            setMultipliedBase(mob, class_5134.field_23716, MAX_HEALTH_ID, health);
            setMultipliedBase(mob, class_5134.field_23721, ATTACK_DAMAGE_ID, damage);
            setMultipliedBase(mob, class_5134.field_23719, MOVEMENT_SPEED_ID, movement);
            // Flying speed reuses the movement multiplier; step height and safe fall use mobility,
            // which MobScaleMath computes with the same curve.
            setMultipliedBase(mob, class_5134.field_23720, FLYING_SPEED_ID, movement);
            setMultipliedBase(mob, class_5134.field_47761, STEP_HEIGHT_ID, mobility);
            setMultipliedBase(mob, class_5134.field_49079, SAFE_FALL_ID, mobility);
            setMultipliedBase(mob, class_5134.field_23717, FOLLOW_RANGE_ID, follow);
            // Both knockback resistances are added as flat amounts rather than multiplied.
            setAddedValue(mob, class_5134.field_23718, KNOCKBACK_RESISTANCE_ID, knockbackResistance);
            setAddedValue(
                mob,
                class_5134.field_51580,
                EXPLOSION_KNOCKBACK_RESISTANCE_ID,
                knockbackResistance
            );
            GiantMobEquipmentManager.ensureBossEquipment(mob, scale);
        }

        // With ratio 0.5 and a new maximum of 56 the mob gets 28; the result is clamped to
        // 0..maximum.
        float newMaxHealth = mob.method_6063();
        if (newMaxHealth > 0.0F) {
            double preserved = newMaxHealth * ratio;
            mob.method_6033((float)Math.max(0.0D, Math.min(newMaxHealth, preserved)));
        }
    }

    /**
     * Stores multiplier - 1 under field_6330, so 2.8 is stored as 1.8. A multiplier within 1e-6 of
     * 1 leaves only the removal.
     */
    private static void setMultipliedBase(
        class_1308 mob,
        class_6880<class_1320> attribute,
        class_2960 id,
        double multiplier
    ) {
        class_1324 instance = mob.method_5996(attribute);
        if (instance == null) {
            return;
        }

        // Removing first keeps at most one modifier per id, however often apply runs.
        instance.method_6200(id);
        if (Math.abs(multiplier - 1.0D) <= 0.000001D) {
            return;
        }

        instance.method_26837(new class_1322(
            id,
            multiplier - 1.0D,
            class_1322.class_1323.field_6330
        ));
    }

    /**
     * Same remove-then-add pattern with the raw value under field_6328; a value within 1e-6 of
     * zero adds nothing.
     */
    private static void setAddedValue(
        class_1308 mob,
        class_6880<class_1320> attribute,
        class_2960 id,
        double value
    ) {
        class_1324 instance = mob.method_5996(attribute);
        if (instance == null) {
            return;
        }

        instance.method_6200(id);
        if (Math.abs(value) <= 0.000001D) {
            return;
        }

        instance.method_26837(new class_1322(
            id,
            value,
            class_1322.class_1323.field_6328
        ));
    }

    /**
     * Clears the same nine attribute and id pairs that apply sets. An attribute added to apply but
     * not listed here would survive a reset.
     */
    private static void removeAll(class_1308 mob) {
        remove(mob, class_5134.field_23716, MAX_HEALTH_ID);
        remove(mob, class_5134.field_23721, ATTACK_DAMAGE_ID);
        remove(mob, class_5134.field_23719, MOVEMENT_SPEED_ID);
        remove(mob, class_5134.field_23720, FLYING_SPEED_ID);
        remove(mob, class_5134.field_47761, STEP_HEIGHT_ID);
        remove(mob, class_5134.field_49079, SAFE_FALL_ID);
        remove(mob, class_5134.field_23717, FOLLOW_RANGE_ID);
        remove(mob, class_5134.field_23718, KNOCKBACK_RESISTANCE_ID);
        remove(mob, class_5134.field_51580, EXPLOSION_KNOCKBACK_RESISTANCE_ID);
    }

    private static void remove(
        class_1308 mob,
        class_6880<class_1320> attribute,
        class_2960 id
    ) {
        class_1324 instance = mob.method_5996(attribute);
        // Attributes the mob does not have are skipped.
        if (instance != null) {
            instance.method_6200(id);
        }
    }
}
