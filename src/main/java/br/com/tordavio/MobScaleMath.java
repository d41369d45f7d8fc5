/*
 * Pure functions that turn a mob's scale into stat multipliers and creeper distances, each first
 * clamping the scale to a range topped by GrowthConfig.MAX_SCALE. At or below 1, the stat curves
 * return the scale or its square root. Above 1 they grow as 1 plus a coefficient times the square
 * root of the excess, capped by GrowthConfig giant-mob limits. MobScaleStatsManager turns several
 * of these into attribute modifiers.
 */
package br.com.tordavio;

public final class MobScaleMath {
    private MobScaleMath() {
    }

    public static double healthMultiplier(float scale) {
        double safe = clamp(scale, 0.1D, GrowthConfig.MAX_SCALE);
        if (safe <= 1.0D) {
            return safe;
        }

        // At scale 5 this gives 1 + 0.90*2 = 2.8 before the cap; the damage curve below gives 1 +
        // 0.27*2 = 1.54.
        return clamp(1.0D + 0.90D * Math.sqrt(safe - 1.0D), 1.0D, GrowthConfig.GIANT_MOB_MAX_HEALTH_MULTIPLIER);
    }

    public static double damageMultiplier(float scale) {
        double safe = clamp(scale, 0.1D, GrowthConfig.MAX_SCALE);
        if (safe <= 1.0D) {
            return safe;
        }

        return clamp(1.0D + 0.27D * Math.sqrt(safe - 1.0D), 1.0D, GrowthConfig.GIANT_MOB_MAX_DAMAGE_MULTIPLIER);
    }

    public static double movementMultiplier(float scale) {
        double safe = clamp(scale, 0.01D, GrowthConfig.MAX_SCALE);
        if (safe <= 1.0D) {
            // Shrunk mobs move at the square root of scale, never below a quarter: scale 0.04
            // gives 0.2, raised to 0.25.
            return clamp(Math.sqrt(safe), 0.25D, 1.0D);
        }

        return clamp(1.0D + 0.10D * Math.sqrt(safe - 1.0D), 1.0D, GrowthConfig.GIANT_MOB_MAX_MOVEMENT_MULTIPLIER);
    }

    public static double mobilityMultiplier(float scale) {
        return movementMultiplier(scale);
    }

    public static double followRangeMultiplier(float scale) {
        double safe = clamp(scale, 0.01D, GrowthConfig.MAX_SCALE);
        if (safe <= 1.0D) {
            return clamp(Math.sqrt(safe), 0.5D, 1.0D);
        }

        return clamp(1.0D + 0.20D * Math.sqrt(safe - 1.0D), 1.0D, GrowthConfig.GIANT_MOB_MAX_FOLLOW_RANGE_MULTIPLIER);
    }

    /**
     * Scales up to 1 are clamped to 1 and give 0; scale 4 gives 1 - 1/2 = 0.5, and the bonus never
     * exceeds 0.9.
     */
    public static double knockbackResistanceBonus(float scale) {
        double safe = clamp(scale, 1.0D, GrowthConfig.MAX_SCALE);
        return clamp(1.0D - 1.0D / Math.sqrt(safe), 0.0D, 0.9D);
    }

    public static double creeperExplosionMultiplier(float scale) {
        // The square root of scale, held between 0.25 and 10.
        return clamp(Math.sqrt(clamp(scale, 0.01D, GrowthConfig.MAX_SCALE)), 0.25D, 10.0D);
    }

    public static double creeperIgniteStartDistance(float scale, boolean charged) {
        double safe = clamp(scale, 0.01D, GrowthConfig.MAX_SCALE);
        if (safe <= 1.0001D) {
            return 3.0D;
        }

        // Half the body width plus a gap that grows with size; charged creepers reach further.
        double widthAllowance = 0.30D * safe;
        // When MAX_SCALE allows 16, scale 16 gives 4.8 + 2.70*2 = 10.2, or 11.55 when charged.
        double stalkingSpan = 2.70D * Math.pow(safe, 0.25D);
        if (charged) {
            stalkingSpan *= 1.25D;
        }
        return clamp(widthAllowance + stalkingSpan, 3.0D, 96.0D);
    }

    /**
     * Same shape with a 6.70 span and bounds of 7 and 112, so scale 16 gives 4.8 + 13.4 = 18.2.
     * The stop distance is never below the start distance for the same inputs.
     */
    public static double creeperIgniteStopDistance(float scale, boolean charged) {
        double safe = clamp(scale, 0.01D, GrowthConfig.MAX_SCALE);
        if (safe <= 1.0001D) {
            return 7.0D;
        }

        double widthAllowance = 0.30D * safe;
        double stalkingSpan = 6.70D * Math.pow(safe, 0.25D);
        if (charged) {
            stalkingSpan *= 1.25D;
        }
        return clamp(widthAllowance + stalkingSpan, 7.0D, 112.0D);
    }

    public static int creeperExplosionRadius(int vanillaRadius, float scale) {
        // Non-positive vanilla radii are returned unchanged.
        if (vanillaRadius <= 0) {
            return vanillaRadius;
        }

        // Vanilla radius 3 at scale 4 gives 3*2 = 6; results are kept within 1..48.
        int scaled = (int) Math.round(vanillaRadius * creeperExplosionMultiplier(scale));
        return Math.max(1, Math.min(48, scaled));
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}
