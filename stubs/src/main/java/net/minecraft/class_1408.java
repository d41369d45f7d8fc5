// Stand-in for Minecraft 1.21.11 (host): a mob's navigation: walks straight toward a target entity.
package net.minecraft;

public final class class_1408 {
    private final class_1308 mob;
    private class_1297 target;
    private double speed;

    public class_1408(class_1308 mob) {
        this.mob = mob;
    }

    public boolean method_6335(class_1297 target, double speed) {
        this.target = target;
        this.speed = speed;
        return true;
    }

    public void method_6340() {
        this.target = null;
    }

    public boolean method_6357() {
        return target == null;
    }

    /** Moves the mob one step toward the target at its movement speed. */
    void tick() {
        if (target == null || target.method_31481()) {
            target = null;
            return;
        }
        class_243 delta = new class_243(target.method_23317() - mob.method_23317(), 0.0D, target.method_23321() - mob.method_23321());
        double step = Math.min(delta.method_1033(), speed * mob.method_26825(class_5134.field_23719));
        class_243 move = delta.method_1029().method_1021(step);
        mob.method_5814(mob.method_23317() + move.field_1352, mob.method_23318(), mob.method_23321() + move.field_1350);
    }
}
