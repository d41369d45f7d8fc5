// Stand-in for Minecraft 1.21.11 (host): one entity's instance of an attribute: base value plus modifiers.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1324 {
    private final class_6880<class_1320> attribute;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public class_1324(class_6880<class_1320> attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.comp_349().method_6169();
    }

    public double method_6201() {
        return baseValue;
    }

    /**
     * Changes here notify nothing, unlike the game's attribute instance, which runs the update
     * callback it was built with whenever the base value or modifiers change.
     */
    public void method_6192(double baseValue) {
        this.baseValue = baseValue;
    }

    public void method_26837(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    public void method_6200(class_2960 id) {
        modifiers.remove(id);
    }

    public class_1322 method_6199(class_2960 id) {
        return modifiers.get(id);
    }

    /** Base plus additions, times (1 + the multiplied-base sum), times each multiplied-total factor, clamped. */
    public double method_6194() {
        double value = baseValue;
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.operation() == class_1322.class_1323.field_6328) {
                value += modifier.value();
            }
        }
        double result = value;
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.operation() == class_1322.class_1323.field_6330) {
                result += value * modifier.value();
            }
        }
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.operation() == class_1322.class_1323.field_6331) {
                result *= 1.0D + modifier.value();
            }
        }
        return attribute.comp_349().method_6165(result);
    }
}
