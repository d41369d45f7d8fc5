// Stand-in for Minecraft 1.21.11 (host): a player's inventory: 36 main slots, then feet, legs, chest, head and off hand.
package net.minecraft;

public class class_1661 {
    public static final int field_30638 = 36;
    private static final class_1304[] EQUIPMENT = {class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169, class_1304.field_6171};

    private final class_1657 player;
    private final class_2371<class_1799> main = class_2371.method_10213(field_30638, class_1799.field_8037);
    private int selectedSlot;
    private int changeCount;

    public class_1661(class_1657 player) {
        this.player = player;
    }

    public int method_5439() {
        return main.size() + EQUIPMENT.length;
    }

    public class_1799 method_5438(int slot) {
        return slot < main.size() ? main.get(slot) : player.method_6118(EQUIPMENT[slot - main.size()]);
    }

    public void method_5447(int slot, class_1799 stack) {
        if (slot < main.size()) {
            main.set(slot, stack);
        } else {
            player.method_5673(EQUIPMENT[slot - main.size()], stack);
        }
    }

    public int method_67532() {
        return selectedSlot;
    }

    public void method_61496(int slot) {
        this.selectedSlot = slot;
    }

    public void method_5431() {
        changeCount++;
    }

    public int method_7364() {
        return changeCount;
    }

    /** Tops up matching stacks, then fills the first empty slot; true when nothing is left over. */
    public boolean method_7394(class_1799 stack) {
        // Unlike the game, this tops up stacks in slot order and does not fill the selected slot
        // and off hand first.
        for (int slot = 0; slot < main.size() && !stack.method_7960(); slot++) {
            class_1799 held = main.get(slot);
            if (!held.method_7960() && class_1799.method_31577(held, stack) && held.method_7947() < held.method_7914()) {
                int moved = Math.min(stack.method_7947(), held.method_7914() - held.method_7947());
                held.method_7933(moved);
                stack.method_7934(moved);
            }
        }
        for (int slot = 0; slot < main.size() && !stack.method_7960(); slot++) {
            if (main.get(slot).method_7960()) {
                main.set(slot, stack.method_7972());
                stack.method_7939(0);
            }
        }
        return stack.method_7960();
    }
}
