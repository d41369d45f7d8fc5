/*
 * Scales food value by how much larger the food is than the one eating it. nourishmentMultiplier
 * gives the size ratio, which is 1 when the food is not larger and at most 44. The other two
 * methods return only the amount added on top of the vanilla value.
 */
package br.com.tordavio;

public final class FoodScaleMath {
    private FoodScaleMath() {
    }

    public static double nourishmentMultiplier(float foodScale, float eaterScale) {
        double food = Math.max(0.01D, foodScale);
        double eater = Math.max(0.01D, eaterScale);
        // Both scales have a floor of 0.01, which keeps the division finite.
        if (food <= eater + 0.0001D) {
            return 1.0D;
        }
        return Math.min(44.0D, food / eater);
    }

    public static int extraNutrition(int vanillaNutrition, float foodScale, float eaterScale) {
        if (vanillaNutrition <= 0) {
            return 0;
        }

        double multiplier = nourishmentMultiplier(foodScale, eaterScale);
        if (multiplier <= 1.0D) {
            return 0;
        }

        // Food scale 3, eater scale 1 and vanilla nutrition 4 give a multiplier of 3 and an extra
        // of round(4 × 2) = 8.
        return Math.max(0, (int) Math.round(vanillaNutrition * (multiplier - 1.0D)));
    }

    public static float extraSaturation(float vanillaSaturation, float foodScale, float eaterScale) {
        if (vanillaSaturation <= 0.0F) {
            return 0.0F;
        }

        double multiplier = nourishmentMultiplier(foodScale, eaterScale);
        if (multiplier <= 1.0D) {
            return 0.0F;
        }

        return (float) Math.max(0.0D, vanillaSaturation * (multiplier - 1.0D));
    }
}
