// Stand-in for Minecraft 1.21.11 (host): the view an entity writes its save data to.
package net.minecraft;

public final class class_11372 {
    private final class_2487 nbt;

    public class_11372(class_2487 nbt) {
        this.nbt = nbt;
    }

    public void method_71464(String key, float value) {
        nbt.method_10548(key, value);
    }

    public void method_71465(String key, int value) {
        nbt.method_10569(key, value);
    }
}
