// Stand-in for Minecraft 1.21.11 (host): a thrown snowball.
package net.minecraft;

public class class_1680 extends class_3857 {
    public class_1680(class_1937 world, class_1309 owner, class_1799 stack) {
        super(class_1299.field_6068, owner, world, stack);
    }

    @Override
    protected void method_7488(class_239 hit) {
        super.method_7488(hit);
        if (!method_73183().method_8608()) {
            // Unlike the game, no break-particle event is sent before removal.
            method_31472();
        }
    }
}
