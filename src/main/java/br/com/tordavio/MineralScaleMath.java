/*
 * Turns an item scale into whole-number multipliers for smelting yield and fuel: the rounded
 * GrowthConfig category scale, never below 1. It then applies the fuel multiplier to burn ticks
 * without int overflow.
 */
package br.com.tordavio;

public final class MineralScaleMath {
    private MineralScaleMath() {
    }

    public static int smeltYieldMultiplier(float scale) {
        return Math.max(1, Math.round(GrowthConfig.categoryScaleForScale(scale)));
    }

    public static int fuelMultiplier(float scale) {
        return Math.max(1, Math.round(GrowthConfig.categoryScaleForScale(scale)));
    }

    public static int scaledFuelTicks(int vanillaTicks, float scale) {
        // Zero or negative tick counts pass through unchanged.
        if (vanillaTicks <= 0) {
            return vanillaTicks;
        }

        // Multiplying in long and capping at Integer.MAX_VALUE keeps large scales from wrapping to
        // a negative count.
        long result = (long) vanillaTicks * fuelMultiplier(scale);
        return (int) Math.min(Integer.MAX_VALUE, result);
    }
}
