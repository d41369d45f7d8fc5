// Stand-in for Minecraft 1.21.11 (host): a hoe, which tills soil with air above it.
package net.minecraft;

public class class_1794 extends class_1792 {
    public class_1794(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Unlike Minecraft's hoe, this one ignores the clicked face, needs no air above coarse dirt
     * and takes no damage.
     */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 state = world.method_8320(pos);
        class_2680 result;
        if (state.method_27852(class_2246.field_10253) || state.method_27852(class_2246.field_28685)) {
            result = class_2246.field_10566.method_9564();
        } else if ((state.method_27852(class_2246.field_10219) || state.method_27852(class_2246.field_10566) || state.method_27852(class_2246.field_10194))
                && world.method_8320(pos.method_10084()).method_26215()) {
            result = class_2246.field_10362.method_9564();
        } else {
            return class_1269.field_5811;
        }
        if (!world.method_8608()) {
            world.method_8652(pos, result, 11);
            if (state.method_27852(class_2246.field_28685)) {
                class_2248.method_9577(world, pos, new class_1799(class_1802.field_28656));
            }
        }
        return class_1269.field_5812;
    }
}
