// Stand-in for Minecraft 1.21.11 (host): the food component: nutrition, saturation, can always eat.
package net.minecraft;

public record class_4174(int comp_2491, float comp_2492, boolean comp_2493) {
    public void method_62831(class_1937 world, class_1309 user, class_1799 stack, class_10124 consumable) {
        if (user instanceof class_1657 player) {
            player.method_7344().method_7579(this);
        }
    }
}
