// Stand-in for Minecraft 1.21.11 (host): an item type and its settings.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 implements class_1935 {
    final Map<class_9331<?>, Object> components;
    private final int maxCount;
    private final class_5321<class_1792> key;

    public class_1792(class_1793 settings) {
        if (settings.key == null) {
            throw new NullPointerException("Item id not set");
        }
        this.key = settings.key;
        this.maxCount = settings.maxCount;
        this.components = new HashMap<>(settings.components);
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public int method_7882() {
        return maxCount;
    }

    public String method_7876() {
        return "item." + key.method_29177().method_12836() + "." + key.method_29177().method_12832();
    }

    /** Using an item with a consumable component starts eating or drinking it. */
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (user.method_5998(hand).method_57826(class_9334.field_53964)) {
            return class_5328.method_29282(world, user, hand);
        }
        return class_1269.field_5811;
    }

    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        class_10124 consumable = stack.method_58694(class_9334.field_53964);
        return consumable != null ? consumable.method_62836(world, user, stack) : stack;
    }

    /**
     * A fixed 32 ticks for any consumable, where Minecraft derives the ticks from the component's
     * own consume time.
     */
    public int method_7881(class_1799 stack, class_1309 user) {
        return stack.method_57826(class_9334.field_53964) ? 32 : 0;
    }

    /**
     * Every consumable is eaten here, where Minecraft takes the action from the component, so some
     * items are drunk instead.
     */
    public class_1839 method_7853(class_1799 stack) {
        return stack.method_57826(class_9334.field_53964) ? class_1839.field_8950 : class_1839.field_8952;
    }

    public boolean method_7886(class_1799 stack) {
        return stack.method_57826(class_9334.field_49633);
    }

    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    public static class class_1793 {
        private int maxCount = 64;
        private class_5321<class_1792> key;
        private final Map<class_9331<?>, Object> components = new HashMap<>();

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_7895(int maxDamage) {
            components.put(class_9334.field_50072, maxDamage);
            components.put(class_9334.field_50071, 0);
            return this;
        }

        public class_1793 method_19265(class_4174 food) {
            components.put(class_9334.field_50075, food);
            components.put(class_9334.field_53964, new class_10124(1.6F));
            return this;
        }

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }
    }
}
