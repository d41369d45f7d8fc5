// Stand-in for Minecraft 1.21.11 (host): the custom data component, an immutable NBT compound.
package net.minecraft;

import java.util.function.Consumer;

public final class class_9279 {
    public static final class_9279 field_49302 = new class_9279(new class_2487());

    private final class_2487 nbt;

    private class_9279(class_2487 nbt) {
        this.nbt = nbt;
    }

    public static class_9279 method_57456(class_2487 nbt) {
        return new class_9279(nbt.method_10553());
    }

    /** Edits a copy of the stack's compound and stores it back; an empty result removes the component. */
    public static void method_57452(class_9331<class_9279> type, class_1799 stack, Consumer<class_2487> editor) {
        class_9279 current = stack.method_58694(type);
        class_2487 copy = (current != null ? current : field_49302).method_57461();
        editor.accept(copy);
        stack.method_57379(type, copy.method_33133() ? null : new class_9279(copy));
    }

    public class_2487 method_57461() {
        return nbt.method_10553();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_9279 data && data.nbt.equals(nbt);
    }

    @Override
    public int hashCode() {
        return nbt.hashCode();
    }
}
