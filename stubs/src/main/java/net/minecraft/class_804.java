// Stand-in for Minecraft 1.21.11 (host): an item model's display transformation (rotation in degrees, translation, scale).
package net.minecraft;

import org.joml.Vector3f;

public record class_804(Vector3f comp_3296, Vector3f comp_3297, Vector3f comp_3298) {
    public void method_23075(boolean leftHanded, class_4587.class_4665 entry) {
        float sign = leftHanded ? -1.0F : 1.0F;
        entry.method_23761()
                .translate(sign * comp_3297.x, comp_3297.y, comp_3297.z)
                .rotateXYZ((float) Math.toRadians(comp_3296.x), (float) Math.toRadians(sign * comp_3296.y), (float) Math.toRadians(sign * comp_3296.z))
                .scale(comp_3298.x, comp_3298.y, comp_3298.z);
    }
}
