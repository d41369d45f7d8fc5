// Stand-in for Minecraft 1.21.11 (host): a furnace's smelting step over its slots (0 input, 1 fuel, 2 output).
package net.minecraft;

public abstract class class_2609 {
    private class_2609() {
    }

    /** True when the input smelts and the output slot can take one more result. */
    public static boolean method_11192(class_5455 registries, class_8786<? extends class_1874> recipe, class_9696 input, class_2371<class_1799> inventory, int maxCount) {
        if (inventory.get(0).method_7960() || recipe == null || !recipe.comp_1933().method_8115(input)) {
            return false;
        }
        class_1799 result = recipe.comp_1933().method_59998(input, registries);
        class_1799 output = inventory.get(2);
        if (output.method_7960()) {
            return true;
        }
        if (!class_1799.method_31577(output, result)) {
            return false;
        }
        return output.method_7947() < maxCount && output.method_7947() < output.method_7914();
    }

    /** Smelts one input into the output slot. */
    public static boolean method_11203(class_5455 registries, class_8786<? extends class_1874> recipe, class_9696 input, class_2371<class_1799> inventory, int maxCount) {
        if (!method_11192(registries, recipe, input, inventory, maxCount)) {
            return false;
        }
        class_1799 result = recipe.comp_1933().method_59998(input, registries);
        class_1799 output = inventory.get(2);
        if (output.method_7960()) {
            inventory.set(2, result.method_7972());
        } else {
            output.method_7933(1);
        }
        inventory.get(0).method_7934(1);
        return true;
    }
}
