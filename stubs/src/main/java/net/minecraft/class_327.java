// Stand-in for Minecraft 1.21.11 (host): text measuring with a fixed-width font of 6 pixels a character.
package net.minecraft;

public class class_327 {
    public int method_1727(String text) {
        return text.length() * 6;
    }
}
