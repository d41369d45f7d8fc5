// Stand-in for Minecraft 1.21.11 (host): whether a mob can see an entity (no solid block in between).
package net.minecraft;

public final class class_1413 {
    private final class_1308 mob;

    public class_1413(class_1308 mob) {
        this.mob = mob;
    }

    /**
     * Samples points along the eye line and caches nothing; the game raycasts and keeps each
     * answer until its cache is cleared.
     */
    public boolean method_6369(class_1297 target) {
        class_243 from = new class_243(mob.method_23317(), mob.method_23320(), mob.method_23321());
        class_243 to = new class_243(target.method_23317(), target.method_23320(), target.method_23321());
        class_243 step = new class_243(to.field_1352 - from.field_1352, to.field_1351 - from.field_1351, to.field_1350 - from.field_1350);
        int samples = (int) Math.ceil(step.method_1033() * 4.0D);
        for (int i = 1; i < samples; i++) {
            class_243 at = from.method_1019(step.method_1021(i / (double) samples));
            if (mob.method_73183().isSolid(class_2338.method_49637(at.field_1352, at.field_1351, at.field_1350))) {
                return false;
            }
        }
        return true;
    }
}
