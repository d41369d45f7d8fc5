/*
 * Sorts item stacks for the scaling rules: ores and raw minerals by tags and specific items, tools
 * and weapons for exclusion, and fuels by asking a class_9895 registry. bindsOnPickup accepts any
 * of the three positive categories, while smelting uses only ores and raw minerals.
 * smeltMultiplier reads the stack's stored scale through ItemScaleData and turns it into a count
 * with MineralScaleMath. Each check returns false for a null stack or one for which method_7960
 * holds.
 */
package br.com.tordavio;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3489;
import net.minecraft.class_9895;

public final class MineralScaleHelper {
    private MineralScaleHelper() {
    }

    public static boolean isOre(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return false;
        }

        // Matches any of eight item tags or either of two specific items.
        return stack.method_31573(class_3489.field_28994)
            || stack.method_31573(class_3489.field_23065)
            || stack.method_31573(class_3489.field_29199)
            || stack.method_31573(class_3489.field_28995)
            || stack.method_31573(class_3489.field_29198)
            || stack.method_31573(class_3489.field_28997)
            || stack.method_31573(class_3489.field_28996)
            || stack.method_31573(class_3489.field_29197)
            || stack.method_31574(class_1802.field_8702)
            || stack.method_31574(class_1802.field_22019);
    }

    public static boolean isRawMineral(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return false;
        }

        return stack.method_31574(class_1802.field_33400)
            || stack.method_31574(class_1802.field_33402)
            || stack.method_31574(class_1802.field_33401);
    }

    public static boolean isProtectedToolOrWeapon(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return false;
        }

        // method_7963 alone is enough; otherwise six tags are checked.
        return stack.method_7963()
            || stack.method_31573(class_3489.field_42611)
            || stack.method_31573(class_3489.field_42612)
            || stack.method_31573(class_3489.field_42614)
            || stack.method_31573(class_3489.field_42615)
            || stack.method_31573(class_3489.field_42613)
            || stack.method_31573(class_3489.field_63257);
    }

    public static boolean isScalableFuel(class_1799 stack, class_9895 fuelRegistry) {
        if (stack == null || stack.method_7960() || fuelRegistry == null) {
            return false;
        }

        // Tools and weapons never count as scalable fuel, even when the registry accepts them.
        if (isProtectedToolOrWeapon(stack)) {
            return false;
        }

        return fuelRegistry.method_61752(stack);
    }

    public static boolean bindsOnPickup(class_1799 stack, class_9895 fuelRegistry) {
        return isOre(stack) || isRawMineral(stack) || isScalableFuel(stack, fuelRegistry);
    }

    public static boolean hasScaledSmeltingYield(class_1799 stack) {
        return isOre(stack) || isRawMineral(stack);
    }

    /**
     * Stacks outside the smelting categories, or with no positive stored scale, yield 1. A raw
     * mineral with stored scale 0 also gives 1.
     */
    public static int smeltMultiplier(class_1799 stack) {
        if (!hasScaledSmeltingYield(stack)) {
            return 1;
        }

        float scale = ItemScaleData.getStoredScale(stack);
        return scale > 0.0F ? MineralScaleMath.smeltYieldMultiplier(scale) : 1;
    }
}
