// Stand-in for Minecraft 1.21.11 (host): a block state (blocks here have no properties).
package net.minecraft;

public final class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_26215() {
        return block == class_2246.field_10124;
    }

    public boolean method_27852(class_2248 other) {
        return block == other;
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return tag.contains(block);
    }

    public float method_26214(class_1922 world, class_2338 pos) {
        return block.hardness();
    }

    public boolean method_31709() {
        return false;
    }

    /** Drops no experience: the stand-in has none. */
    public void method_26180(class_3218 world, class_2338 pos, class_1799 tool, boolean dropExperience) {
    }
}
