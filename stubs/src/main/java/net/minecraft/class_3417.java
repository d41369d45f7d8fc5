// Stand-in for Minecraft 1.21.11 (host): the sound events the mod plays.
package net.minecraft;

public final class class_3417 {
    public static final class_6880<class_3414> field_15152 = class_6880.method_40223(new class_3414(class_2960.method_60656("entity.generic.explode")));
    public static final class_3414 field_15026 = new class_3414(class_2960.method_60656("block.stone.break"));

    private class_3417() {
    }
}
