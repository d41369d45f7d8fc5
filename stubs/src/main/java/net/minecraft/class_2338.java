// Stand-in for Minecraft 1.21.11 (host): an immutable block position.
package net.minecraft;

/**
 * As a record it cannot be subclassed, unlike Minecraft's position, which has a mutable subclass.
 */
public record class_2338(int method_10263, int method_10264, int method_10260) {
    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(method_10263 + dx, method_10264 + dy, method_10260 + dz);
    }

    public class_2338 method_10084() {
        return method_10069(0, 1, 0);
    }

    public class_2338 method_10074() {
        return method_10069(0, -1, 0);
    }

    /** The centre of the block's bottom face. */
    public class_243 method_46558() {
        return new class_243(method_10263 + 0.5D, method_10264, method_10260 + 0.5D);
    }
}
