// Stand-in for Minecraft 1.21.11 (host): a thrown egg, which sometimes hatches chicks.
package net.minecraft;

public class class_1681 extends class_3857 {
    public class_1681(class_1937 world, class_1309 owner, class_1799 stack) {
        super(class_1299.field_6144, owner, world, stack);
    }

    @Override
    protected void method_7488(class_239 hit) {
        super.method_7488(hit);
        if (method_73183() instanceof class_3218 world) {
            if (world.method_8409().method_43048(8) == 0) {
                int count = world.method_8409().method_43048(32) == 0 ? 4 : 1;
                for (int i = 0; i < count; i++) {
                    class_1428 chick = class_1299.field_6132.method_5883(world);
                    chick.method_7217(true);
                    chick.method_5814(method_23317(), method_23318(), method_23321());
                    world.method_8649(chick);
                }
            }
            // Unlike the game, no break-particle event is sent before removal.
            method_31472();
        }
    }
}
