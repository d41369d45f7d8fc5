// Stand-in for Minecraft 1.21.11 (host): the consumable component.
package net.minecraft;

public record class_10124(float comp_3085) {
    /** Applies the stack's food to the user and uses one up. */
    public class_1799 method_62836(class_1937 world, class_1309 user, class_1799 stack) {
        class_4174 food = stack.method_58694(class_9334.field_50075);
        if (food != null) {
            food.method_62831(world, user, stack, this);
        }
        if (!(user instanceof class_1657 player) || !player.method_68878()) {
            stack.method_7934(1);
        }
        return stack;
    }
}
