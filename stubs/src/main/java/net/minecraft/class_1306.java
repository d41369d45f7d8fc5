// Stand-in for Minecraft 1.21.11 (host): left or right arm.
package net.minecraft;

public enum class_1306 {
    field_6182,
    field_6183
}
