// Stand-in for Minecraft 1.21.11 (host): a smithing transform recipe: the base becomes a new result item.
package net.minecraft;

public class class_8060 {
    private final class_1792 base;
    private final class_1799 result;

    public class_8060(class_1792 base, class_1799 result) {
        this.base = base;
        this.result = result;
    }

    public boolean method_8115(class_9697 input) {
        return input.comp_2678().method_31574(base);
    }

    public class_1799 method_60000(class_9697 input, class_7225.class_7874 registries) {
        return result.method_7972();
    }
}
