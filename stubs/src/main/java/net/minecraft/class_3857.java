// Stand-in for Minecraft 1.21.11 (host): a thrown projectile that shows an item.
package net.minecraft;

public abstract class class_3857 extends class_1676 {
    private final class_1799 stack;

    protected class_3857(class_1299<? extends class_3857> type, class_1309 owner, class_1937 world, class_1799 stack) {
        super(type, world);
        this.stack = stack.method_7972();
        method_5814(owner.method_23317(), owner.method_23318() + owner.method_17682() * 0.85D - 0.1D, owner.method_23321());
        method_7432(owner);
    }

    public class_1799 method_7495() {
        return stack;
    }
}
