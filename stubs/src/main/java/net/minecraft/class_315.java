// Stand-in for Minecraft 1.21.11 (host): the client's options.
package net.minecraft;

public class class_315 {
    public boolean field_1842;
}
