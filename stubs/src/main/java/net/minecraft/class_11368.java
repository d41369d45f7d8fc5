// Stand-in for Minecraft 1.21.11 (host): the view an entity reads its save data from.
package net.minecraft;

public final class class_11368 {
    private final class_2487 nbt;

    public class_11368(class_2487 nbt) {
        this.nbt = nbt;
    }

    public float method_71423(String key, float fallback) {
        return nbt.method_66563(key, fallback);
    }

    public int method_71424(String key, int fallback) {
        return nbt.method_68083(key, fallback);
    }
}
