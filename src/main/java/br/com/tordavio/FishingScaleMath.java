/*
 * Converts a scale into fishing figures, with each input bounded by 1 and GrowthConfig.MAX_SCALE.
 */
package br.com.tordavio;

public final class FishingScaleMath {
    private FishingScaleMath() {
    }

    /**
     * The catch count follows the rounded category scale and stays between 1 and the rounded
     * MAX_SCALE.
     */
    public static int fishCatchCount(float scale) {
        return Math.max(1, Math.min(Math.round(GrowthConfig.MAX_SCALE), Math.round(GrowthConfig.categoryScaleForScale(scale))));
    }

    /**
     * Distance grows with the square root of the scale: scale 4 gives 64.
     */
    public static double maxLineDistance(float scale) {
        double safe = Math.max(1.0D, Math.min(GrowthConfig.MAX_SCALE, scale));
        return 32.0D * Math.sqrt(safe);
    }

    /**
     * Scale 9 gives 3, and the result never exceeds 6.
     */
    public static double castVelocityMultiplier(float scale) {
        double safe = Math.max(1.0D, Math.min(GrowthConfig.MAX_SCALE, scale));
        return Math.min(6.0D, Math.sqrt(safe));
    }
}
