// Stand-in for Minecraft 1.21.11 (host): a recipe turning one item into a result.
package net.minecraft;

public abstract class class_3972 {
    private final class_1792 ingredient;
    private final class_1799 result;

    protected class_3972(class_1792 ingredient, class_1799 result) {
        this.ingredient = ingredient;
        this.result = result;
    }

    public boolean method_8115(class_9696 input) {
        return input.comp_2676().method_31574(ingredient);
    }

    /** A fresh copy of the result; the input's data is not carried over. */
    public class_1799 method_59998(class_9696 input, class_7225.class_7874 registries) {
        return result.method_7972();
    }
}
