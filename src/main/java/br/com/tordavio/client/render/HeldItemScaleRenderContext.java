/*
 * Keeps a per-thread stack of relative scales, so nested pushes and pops restore the outer value.
 * When nothing is pushed, current() falls back to 1.0.
 */
package br.com.tordavio.client.render;

import java.util.ArrayDeque;
import java.util.Deque;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class HeldItemScaleRenderContext {
    private static final ThreadLocal<Deque<Float>> SCALES = ThreadLocal.withInitial(ArrayDeque::new);

    private HeldItemScaleRenderContext() {
    }

    public static void push(float relativeScale) {
        // NaN, the infinities, zero and negatives all become 1.0, so current() only ever returns a
        // finite positive value.
        float safe = Float.isFinite(relativeScale) && relativeScale > 0.0F ? relativeScale : 1.0F;
        SCALES.get().push(safe);
    }

    public static void pop() {
        Deque<Float> stack = SCALES.get();
        if (!stack.isEmpty()) {
            stack.pop();
        }
        if (stack.isEmpty()) {
            SCALES.remove();
        }
    }

    public static float current() {
        Deque<Float> stack = SCALES.get();
        return stack.isEmpty() ? 1.0F : stack.peek();
    }
}
