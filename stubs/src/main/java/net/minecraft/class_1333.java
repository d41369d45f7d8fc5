// Stand-in for Minecraft 1.21.11 (host): turns a mob's head toward an entity.
package net.minecraft;

public final class class_1333 {
    private final class_1308 mob;

    public class_1333(class_1308 mob) {
        this.mob = mob;
    }

    /**
     * Ignores both turn limits and sets yaw and pitch at once; the game turns the head gradually
     * over later ticks.
     */
    public void method_6226(class_1297 target, float maxYawChange, float maxPitchChange) {
        double dx = target.method_23317() - mob.method_23317();
        double dy = target.method_23318() - mob.method_23318();
        double dz = target.method_23321() - mob.method_23321();
        mob.method_36456((float) Math.toDegrees(Math.atan2(-dx, dz)));
        mob.method_36457((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }
}
