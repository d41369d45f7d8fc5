// Stand-in for Minecraft 1.21.11 (host): a furnace recipe.
package net.minecraft;

public class class_1874 extends class_3972 {
    public class_1874(class_1792 ingredient, class_1799 result) {
        super(ingredient, result);
    }
}
