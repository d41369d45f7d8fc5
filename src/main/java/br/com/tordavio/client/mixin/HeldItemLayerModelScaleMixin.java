/*
 * Scales held-item layers around the hand point rather than the model origin, using the relative
 * scale from HeldItemScaleRenderContext.current(). When that scale is within 1e-4 of 1, every hook
 * does nothing. Otherwise the HEAD hook pushes the matrix stack. The hook before method_23075
 * records where the local origin sits under the current matrix. The hook after it scales around
 * that same point in the new frame. The RETURN hook pops both the recorded point and the matrix.
 * Each hook reads current() again, so the pairing relies on that value staying the same through
 * one call.
 */
package br.com.tordavio.client.mixin;

import br.com.tordavio.client.render.HeldItemScaleRenderContext;

import java.util.ArrayDeque;
import java.util.Deque;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10444;
import net.minecraft.class_11659;
import net.minecraft.class_4587;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_10444.class_10446.class)
public abstract class HeldItemLayerModelScaleMixin {
    /**
     * Per-thread stack of recorded origins, so each rendering thread keeps its own, and nested
     * calls on one thread each match their own entry.
     */
    @Unique
    private static final ThreadLocal<Deque<Vector3f>> TORDAVIO_PRE_ORIGINS = ThreadLocal.withInitial(ArrayDeque::new);

    @Unique
    private static boolean tordavio$needsScale() {
        return Math.abs(HeldItemScaleRenderContext.current() - 1.0F) > 1.0e-4F;
    }

    @Inject(
        method = "method_65614(Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;III)V",
        at = @At("HEAD")
    )
    private void tordavio$pushLayer(
        final class_4587 matrices,
        final class_11659 queue,
        final int light,
        final int overlay,
        final int seed,
        final CallbackInfo ci
    ) {
        // Pushed only when scaling, matched by the pop in tordavio$finishLayer under the same
        // condition.
        if (tordavio$needsScale()) {
            matrices.method_22903();
        }
    }

    /*
     * Records the current hand origin in world-space before the transform is
     * applied; it becomes the fixed point of the scale applied afterwards.
     */
    @Inject(
        method = "method_65614(Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;III)V",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_804;method_23075(ZLnet/minecraft/class_4587$class_4665;)V",
            shift = At.Shift.BEFORE
        )
    )
    private void tordavio$captureVanillaHandOrigin(
        final class_4587 matrices,
        final class_11659 queue,
        final int light,
        final int overlay,
        final int seed,
        final CallbackInfo ci
    ) {
        if (!tordavio$needsScale()) {
            return;
        }

        // Transforming (0,0,0) by the current pose matrix gives the local origin's position in the
        // stack's base space.
        Vector3f origin = new Vector3f();
        matrices.method_23760().method_23761().transformPosition(0.0F, 0.0F, 0.0F, origin);
        TORDAVIO_PRE_ORIGINS.get().push(origin);
    }

    @Inject(
        method = "method_65614(Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;III)V",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_804;method_23075(ZLnet/minecraft/class_4587$class_4665;)V",
            shift = At.Shift.AFTER
        )
    )
    private void tordavio$scaleAroundExactVanillaAnchor(
        final class_4587 matrices,
        final class_11659 queue,
        final int light,
        final int overlay,
        final int seed,
        final CallbackInfo ci
    ) {
        // pivot = inverse(new matrix) * handOrigin is the recorded point expressed in the frame
        // left by method_23075. Translating to it, scaling, then translating back keeps that point
        // fixed. E.g. with relative 2 and pivot x 0.1, local x 0.3 moves to 0.1 + 2*(0.3 - 0.1) =
        // 0.5, while x 0.1 stays at 0.1.
        float relative = HeldItemScaleRenderContext.current();
        if (Math.abs(relative - 1.0F) <= 1.0e-4F) {
            return;
        }

        Deque<Vector3f> origins = TORDAVIO_PRE_ORIGINS.get();
        // With no recorded origin there is no pivot, and the layer draws unscaled.
        if (origins.isEmpty()) {
            return;
        }

        // Peeks rather than pops, because the entry is removed in the RETURN hook.
        Vector3f handOrigin = origins.peek();
        Matrix4f inversePost = new Matrix4f(matrices.method_23760().method_23761());
        float determinant = inversePost.determinant();

        // A non-finite or near-zero determinant means the matrix cannot be inverted reliably, so
        // scaling is skipped rather than built on a meaningless pivot.
        if (!Float.isFinite(determinant) || Math.abs(determinant) < 1.0e-8F) {
            return;
        }

        inversePost.invert();
        Vector3f pivot = new Vector3f();
        inversePost.transformPosition(handOrigin.x, handOrigin.y, handOrigin.z, pivot);

        // Keeps NaN or infinite coordinates from the inversion out of the matrix stack.
        if (!Float.isFinite(pivot.x) || !Float.isFinite(pivot.y) || !Float.isFinite(pivot.z)) {
            return;
        }

        matrices.method_46416(pivot.x, pivot.y, pivot.z);
        matrices.method_22905(relative, relative, relative);
        matrices.method_46416(-pivot.x, -pivot.y, -pivot.z);
    }

    @Inject(
        method = "method_65614(Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;III)V",
        at = @At("RETURN")
    )
    private void tordavio$finishLayer(
        final class_4587 matrices,
        final class_11659 queue,
        final int light,
        final int overlay,
        final int seed,
        final CallbackInfo ci
    ) {
        if (!tordavio$needsScale()) {
            return;
        }

        // Pops this call's origin; once the stack is empty the ThreadLocal entry is removed, so an
        // idle thread holds no deque.
        Deque<Vector3f> origins = TORDAVIO_PRE_ORIGINS.get();
        if (!origins.isEmpty()) {
            origins.pop();
        }

        if (origins.isEmpty()) {
            TORDAVIO_PRE_ORIGINS.remove();
        }

        // Matches the push made at HEAD under the same condition.
        matrices.method_22909();
    }
}
