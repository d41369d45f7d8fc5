// Stand-in for Minecraft 1.21.11 (host): a block type: hardness, blast resistance and its item.
package net.minecraft;

public class class_2248 implements class_1935 {
    private final float hardness;
    private final float blastResistance;
    private final class_2680 defaultState = new class_2680(this);
    class_1792 item;

    public class_2248(float hardness, float blastResistance) {
        this.hardness = hardness;
        this.blastResistance = blastResistance;
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    public float method_9520() {
        return blastResistance;
    }

    float hardness() {
        return hardness;
    }

    @Override
    public class_1792 method_8389() {
        return item != null ? item : class_1802.field_8162;
    }

    /** Drops the block's item at the position. */
    public static void method_9511(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        // Drops just the block's own item and ignores the tool, entity and block entity, unlike
        // Minecraft, which rolls the block's loot table.
        class_1792 drop = state.method_26204().method_8389();
        if (drop != class_1802.field_8162) {
            method_9577(world, pos, new class_1799(drop));
        }
    }

    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (!world.method_8608() && !stack.method_7960()) {
            class_243 center = pos.method_46558();
            class_1542 item = new class_1542(world, center.field_1352, center.field_1351 + 0.25D, center.field_1350, stack);
            item.method_6988();
            world.method_8649(item);
        }
    }

    /** Called as a player breaks the block. */
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        method_33614(world, player, pos, state);
        return state;
    }

    protected void method_33614(class_1937 world, class_1657 player, class_2338 pos, class_2680 state) {
        // Passes 0 as the event data, unlike Minecraft, which passes the state's raw id.
        world.method_8444(player, 2001, pos, 0);
    }
}
