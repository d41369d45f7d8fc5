// Stand-in for Minecraft 1.21.11 (host): the status effects the mod uses.
package net.minecraft;

public final class class_1294 {
    public static final class_6880<class_1291> field_5917 = class_6880.method_40223(new class_1291("haste"));

    private class_1294() {
    }
}
