// Stand-in for Minecraft 1.21.11 (host): a 2D draw context that keeps what was drawn on it (the renderer is not rebuilt).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record DrawnText(String text, int x, int y, int color) {
    }

    private final int width;
    private final int height;
    private final List<DrawnText> texts = new ArrayList<>();
    private final List<int[]> fills = new ArrayList<>();

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    /**
     * Fills are only recorded here as corner and color arrays, and nothing is drawn, unlike
     * Minecraft, which renders the rectangle.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        fills.add(new int[] {x1, y1, x2, y2, color});
    }

    public void method_51738(int x1, int x2, int y, int color) {
        method_25294(Math.min(x1, x2), y, Math.max(x1, x2) + 1, y + 1, color);
    }

    public void method_51742(int x, int y1, int y2, int color) {
        method_25294(x, Math.min(y1, y2), x + 1, Math.max(y1, y2) + 1, color);
    }

    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        texts.add(new DrawnText(text, x, y, color));
        return x + textRenderer.method_1727(text);
    }

    public List<DrawnText> texts() {
        return texts;
    }

    public List<int[]> fills() {
        return fills;
    }
}
