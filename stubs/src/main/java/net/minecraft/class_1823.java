// Stand-in for Minecraft 1.21.11 (host): a snowball item, thrown as a snowball carrying the stack.
package net.minecraft;

public class class_1823 extends class_1792 {
    public class_1823(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Unlike Minecraft's snowball item, no throw sound plays and no use statistic is counted.
     */
    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (!world.method_8608()) {
            class_1680 snowball = new class_1680(world, user, stack.method_46651(1));
            class_243 look = user.method_5828(1.0F);
            snowball.method_7485(look.field_1352, look.field_1351, look.field_1350, 1.5F, 1.0F);
            world.method_8649(snowball);
        }
        if (!user.method_68878()) {
            stack.method_7934(1);
        }
        return class_1269.field_5812;
    }
}
