// Stand-in for Minecraft 1.21.11 (host): the client's copy of the world.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_2874 dimension) {
        super(true, dimension, null);
    }
}
