// Stand-in for Minecraft 1.21.11 (host): draws the item a player holds, at the hand.
package net.minecraft;

public class class_5697 {
    public void method_62594(class_10055 state, class_10444 itemState, class_1799 stack, class_1306 arm, class_4587 matrices, class_11659 queue, int light) {
        if (itemState.method_65608()) {
            return;
        }
        matrices.method_22903();
        matrices.method_46416((arm == class_1306.field_6182 ? -1.0F : 1.0F) / 16.0F, 0.125F, -0.625F);
        itemState.method_65604(matrices, queue, light, 655360, 0);
        matrices.method_22909();
    }
}
