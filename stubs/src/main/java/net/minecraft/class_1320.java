// Stand-in for Minecraft 1.21.11 (host): an entity attribute: translation key and default value.
package net.minecraft;

public class class_1320 {
    private final String translationKey;
    private final double fallback;

    protected class_1320(String translationKey, double fallback) {
        this.translationKey = translationKey;
        this.fallback = fallback;
    }

    public String method_26830() {
        return translationKey;
    }

    public double method_6169() {
        return fallback;
    }

    public double method_6165(double value) {
        return value;
    }
}
