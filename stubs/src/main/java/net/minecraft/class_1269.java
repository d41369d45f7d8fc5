// Stand-in for Minecraft 1.21.11 (host): the result of using an item or a block.
package net.minecraft;

/**
 * Four fixed constants; the game's action result is a sealed interface of records.
 */
public final class class_1269 {
    public static final class_1269 field_5812 = new class_1269("SUCCESS", true);
    public static final class_1269 field_21466 = new class_1269("CONSUME", true);
    public static final class_1269 field_5814 = new class_1269("FAIL", false);
    public static final class_1269 field_5811 = new class_1269("PASS", false);

    private final String name;
    private final boolean accepted;

    private class_1269(String name, boolean accepted) {
        this.name = name;
        this.accepted = accepted;
    }

    public boolean method_23665() {
        return accepted;
    }

    @Override
    public String toString() {
        return name;
    }
}
