// Stand-in for Minecraft 1.21.11 (host): a boss bar: name, fill, colour and style.
package net.minecraft;

/**
 * Only three colours and one style here; the game's boss bar has seven colours and five styles.
 */
public abstract class class_1259 {
    private class_2561 name;
    private float percent = 1.0F;
    private final class_1260 color;
    private final class_1261 style;

    protected class_1259(class_2561 name, class_1260 color, class_1261 style) {
        this.name = name;
        this.color = color;
        this.style = style;
    }

    public class_2561 method_5414() {
        return name;
    }

    public void method_5413(class_2561 name) {
        this.name = name;
    }

    public float method_5412() {
        return percent;
    }

    public void method_5408(float percent) {
        this.percent = percent;
    }

    public enum class_1260 {
        field_5784,
        field_5783,
        field_5782
    }

    public enum class_1261 {
        field_5795
    }
}
