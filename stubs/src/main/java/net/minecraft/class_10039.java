// Stand-in for Minecraft 1.21.11 (host): the render state of an item entity.
package net.minecraft;

public class class_10039 extends class_10017 {
    public final class_10444 itemRenderState = new class_10444();
}
