// Stand-in for Minecraft 1.21.11 (host): an explosion: who caused it, where, how strong.
package net.minecraft;

public final class class_1927 {
    private final class_1297 entity;
    private final class_243 position;
    private final float power;

    public class_1927(class_1297 entity, class_243 position, float power) {
        this.entity = entity;
        this.position = position;
        this.power = power;
    }

    public class_1297 method_46406() {
        return entity;
    }

    public class_243 method_55109() {
        return position;
    }

    public float method_55107() {
        return power;
    }
}
