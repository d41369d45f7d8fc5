// Stand-in for Minecraft 1.21.11 (host): an item ready to draw: one layer with its display transformation.
package net.minecraft;

import org.joml.Vector3f;

/**
 * Holds one layer with a fixed hand transformation for any item; the game builds its layers from
 * the item's model.
 */
public class class_10444 {
    private class_10446 layer;

    /** Prepares the stack's model with the third-person hand transformation. */
    public void update(class_1799 stack, boolean leftHand) {
        layer = stack.method_7960() ? null : new class_10446(
                new class_804(new Vector3f(0.0F, -90.0F, 55.0F), new Vector3f(0.0F, 0.1875F, 0.0625F), new Vector3f(0.85F, 0.85F, 0.85F)), leftHand);
    }

    public boolean method_65608() {
        return layer == null;
    }

    public void method_65604(class_4587 matrices, class_11659 queue, int light, int overlay, int seed) {
        if (layer != null) {
            layer.method_65614(matrices, queue, light, overlay, seed);
        }
    }

    public static class class_10446 {
        private final class_804 transform;
        private final boolean leftHand;

        public class_10446(class_804 transform, boolean leftHand) {
            this.transform = transform;
            this.leftHand = leftHand;
        }

        public void method_65614(class_4587 matrices, class_11659 queue, int light, int overlay, int seed) {
            matrices.method_22903();
            transform.method_23075(leftHand, matrices.method_23760());
            matrices.method_46416(-0.5F, -0.5F, -0.5F);
            queue.submit(matrices);
            matrices.method_22909();
        }
    }
}
