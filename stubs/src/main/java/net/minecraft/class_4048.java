// Stand-in for Minecraft 1.21.11 (host): an entity's width and height.
package net.minecraft;

public record class_4048(float comp_2185, float comp_2186) {
    public static class_4048 method_18385(float width, float height) {
        return new class_4048(width, height);
    }

    public class_4048 method_18383(float ratio) {
        return new class_4048(comp_2185 * ratio, comp_2186 * ratio);
    }

    /** The box of an entity standing at the given feet position. */
    public class_238 method_30231(double x, double y, double z) {
        double half = comp_2185 / 2.0D;
        return new class_238(x - half, y, z - half, x + half, y + comp_2186, z + half);
    }
}
