/*
 * Derives extra damage reduction from the scales of four worn armour pieces and applies it to a
 * damage value that vanilla armour has already reduced. Each piece contributes GrowthConfig's
 * full-set reduction for its own scale, times its slot weight. The weights sum to 1, and the total
 * is clamped to MAX_EXTRA_DAMAGE_REDUCTION.
 */
package br.com.tordavio;

public final class GiantArmorMath {
    public static final double HEAD_WEIGHT = 0.15D;
    public static final double CHEST_WEIGHT = 0.40D;
    public static final double LEGS_WEIGHT = 0.30D;
    public static final double FEET_WEIGHT = 0.15D;

    // A full giant armour set never replaces vanilla's armour formula. It only adds extra reduction
    // after vanilla has already calculated the result.
    public static final double MAX_EXTRA_DAMAGE_REDUCTION = 0.55D;

    private GiantArmorMath() {
    }

    /**
     * If GrowthConfig returns 0.4 for every piece's scale, the sum is 0.4 × 1.0 = 0.4. A chest
     * piece alone at that scale gives 0.16.
     */
    public static double combinedExtraDamageReduction(float headScale, float chestScale, float legsScale, float feetScale) {
        double reduction = 0.0D;
        reduction += pieceContribution(headScale, HEAD_WEIGHT);
        reduction += pieceContribution(chestScale, CHEST_WEIGHT);
        reduction += pieceContribution(legsScale, LEGS_WEIGHT);
        reduction += pieceContribution(feetScale, FEET_WEIGHT);
        return clamp(reduction, 0.0D, MAX_EXTRA_DAMAGE_REDUCTION);
    }

    public static double pieceContribution(float scale, double slotWeight) {
        // A scale or weight of zero or below contributes nothing.
        if (scale <= 0.0F || slotWeight <= 0.0D) {
            return 0.0D;
        }

        return GrowthConfig.giantArmorFullSetDamageReductionForScale(scale) * slotWeight;
    }

    public static float applyExtraReduction(float vanillaArmorResult, double extraReduction) {
        // Zero or negative damage passes through unchanged. The reduction is clamped again, so 10
        // damage with 0.7 requested is cut by 0.55 and yields 4.5.
        if (vanillaArmorResult <= 0.0F) {
            return vanillaArmorResult;
        }

        double safeReduction = clamp(extraReduction, 0.0D, MAX_EXTRA_DAMAGE_REDUCTION);
        return (float) Math.max(0.0D, vanillaArmorResult * (1.0D - safeReduction));
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}
