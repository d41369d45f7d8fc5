// Stand-in for Minecraft 1.21.11 (host): a thrown projectile that shows an item.
package net.minecraft;

public abstract class class_3857 extends class_1676 {
    private final class_1799 stack;

    protected class_3857(class_1299<? extends class_3857> type, class_1309 owner, class_1937 world, class_1799 stack) {
        super(type, world);
        this.stack = stack.method_7972();
        method_5814(owner.method_23317(), owner.method_23320() - 0.1D, owner.method_23321());
        method_7432(owner);
    }

    public class_1799 method_7495() {
        return stack;
    }

    /** Flies along its velocity (drag 0.99, gravity 0.03) and hits the first living entity but its owner, or solid block, on the way. */
    @Override
    public void method_5773() {
        super.method_5773();
        class_243 from = new class_243(method_23317(), method_23318(), method_23321());
        class_243 step = method_18798();
        // Hits come from sampled points, about four per block moved (speed 0.5 gives 2), not
        // Minecraft's raycast.
        int samples = Math.max(1, (int) Math.ceil(step.method_1033() * 4.0D));
        for (int i = 1; i <= samples; i++) {
            class_243 at = from.method_1019(step.method_1021(i / (double) samples));
            method_5814(at.field_1352, at.field_1351, at.field_1350);
            for (class_1297 entity : method_73183().method_8333(this, method_5829(), e -> e instanceof class_1309 && e.method_5805() && e != method_24921())) {
                method_7488(new class_3966(entity));
                return;
            }
            class_2338 pos = class_2338.method_49637(at.field_1352, at.field_1351, at.field_1350);
            if (method_73183().isSolid(pos)) {
                // The hit side is fixed here rather than the face struck.
                method_7488(new class_3965(at, class_2350.field_11036, pos, false));
                return;
            }
        }
        method_18800(step.field_1352 * 0.99D, step.field_1351 * 0.99D - 0.03D, step.field_1350 * 0.99D);
    }
}
