// Stand-in for Minecraft 1.21.11 (host): a stack of transformation matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.addLast(new class_4665(new Matrix4f()));
    }

    public void method_22903() {
        stack.addLast(new class_4665(new Matrix4f(stack.getLast().method_23761())));
    }

    public void method_22909() {
        if (stack.size() == 1) {
            throw new IllegalStateException("Pose stack is empty");
        }
        stack.removeLast();
    }

    public boolean method_22911() {
        return stack.size() == 1;
    }

    public class_4665 method_23760() {
        return stack.getLast();
    }

    public void method_46416(float x, float y, float z) {
        stack.getLast().method_23761().translate(x, y, z);
    }

    public void method_22905(float x, float y, float z) {
        stack.getLast().method_23761().scale(x, y, z);
    }

    /**
     * Entries hold only a position matrix here; Minecraft's entries also carry a normal matrix,
     * which scaling and pushing update too.
     */
    public static final class class_4665 {
        private final Matrix4f positionMatrix;

        class_4665(Matrix4f positionMatrix) {
            this.positionMatrix = positionMatrix;
        }

        public Matrix4f method_23761() {
            return positionMatrix;
        }
    }
}
