/*
 * Clamps a scale to 0.01 through GrowthConfig.MAX_SCALE, then snaps it with
 * GrowthConfig.categoryScaleForScale; a negative input thus becomes the category of 0.01.
 */
package br.com.tordavio;

public final class StackableItemScaleMath {

    private StackableItemScaleMath() {
    }

    public static float canonicalScale(float scale) {
        float clamped = Math.max(0.01f, Math.min(GrowthConfig.MAX_SCALE, scale));
        return GrowthConfig.categoryScaleForScale(clamped);
    }
}
