// Stand-in for Minecraft 1.21.11 (host): damage type tags.
package net.minecraft;

public final class class_8103 {
    public static final class_6862<class_8110> field_42241 = class_6862.of("bypasses_armor", class_8109.OUT_OF_WORLD);

    private class_8103() {
    }
}
