// Stand-in for Minecraft 1.21.11 (host): an attribute clamped to a range.
package net.minecraft;

public class class_1329 extends class_1320 {
    private final double minValue;
    private final double maxValue;

    /**
     * Unlike the game, this constructor does not reject a minimum above the maximum or a default
     * outside the range.
     */
    public class_1329(String translationKey, double fallback, double min, double max) {
        super(translationKey, fallback);
        this.minValue = min;
        this.maxValue = max;
    }

    public double method_35061() {
        return minValue;
    }

    public double method_35062() {
        return maxValue;
    }

    @Override
    public double method_6165(double value) {
        return Double.isNaN(value) ? minValue : class_3532.method_15350(value, minValue, maxValue);
    }
}
