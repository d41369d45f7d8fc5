// Stand-in for Minecraft 1.21.11 (host): the render state of a player; field_53453 is its scale.
package net.minecraft;

public class class_10055 extends class_10017 {
    public float field_53453 = 1.0F;
}
