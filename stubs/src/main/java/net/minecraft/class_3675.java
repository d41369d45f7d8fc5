// Stand-in for Minecraft 1.21.11 (host): keyboard input types.
package net.minecraft;

public final class class_3675 {
    private class_3675() {
    }

    public enum class_307 {
        field_1668,
        field_1672
    }
}
