// Stand-in for Minecraft 1.21.11 (host): burn times of fuel items.
package net.minecraft;

import java.util.Map;

public class class_9895 {
    private final Map<class_1792, Integer> burnTicks;

    public class_9895(Map<class_1792, Integer> burnTicks) {
        this.burnTicks = burnTicks;
    }

    public boolean method_61752(class_1799 stack) {
        return burnTicks.containsKey(stack.method_7909());
    }

    public int method_61755(class_1799 stack) {
        return stack.method_7960() ? 0 : burnTicks.getOrDefault(stack.method_7909(), 0);
    }
}
