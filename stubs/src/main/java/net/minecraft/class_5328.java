// Stand-in for Minecraft 1.21.11 (host): item use helpers.
package net.minecraft;

public final class class_5328 {
    private class_5328() {
    }

    /** Starts using the item held in the hand. */
    public static class_1269 method_29282(class_1937 world, class_1657 user, class_1268 hand) {
        user.method_6019(hand);
        return class_1269.field_21466;
    }

    /** Uses up one of the stack and hands the output to the player. */
    public static class_1799 method_30012(class_1799 stack, class_1657 player, class_1799 output) {
        if (player.method_68878()) {
            return stack;
        }
        stack.method_7934(1);
        if (stack.method_7960()) {
            return output;
        }
        player.method_64399(output);
        return stack;
    }
}
