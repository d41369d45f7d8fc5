// Stand-in for Minecraft 1.21.11 (host): the static registries.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_7924.field_41197);
    public static final class_2378<class_1761> field_44687 = new class_2378<>(class_7924.field_44688);

    private class_7923() {
    }
}
