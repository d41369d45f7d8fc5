// Stand-in for Minecraft 1.21.11 (host): a chicken.
package net.minecraft;

public class class_1428 extends class_1429 {
    public class_1428(class_1299<? extends class_1428> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public class_1296 method_5613(class_3218 world, class_1296 partner) {
        // Unlike Minecraft, copies no parent variant.
        return class_1299.field_6132.method_5883(world);
    }
}
