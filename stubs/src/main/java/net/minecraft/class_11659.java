// Stand-in for Minecraft 1.21.11 (host): the queue models are submitted to; it keeps each model's matrix (the renderer is not rebuilt).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;

public class class_11659 {
    private final List<Matrix4f> submitted = new ArrayList<>();

    public void submit(class_4587 matrices) {
        submitted.add(new Matrix4f(matrices.method_23760().method_23761()));
    }

    public List<Matrix4f> submitted() {
        return submitted;
    }
}
