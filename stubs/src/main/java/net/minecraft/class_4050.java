// Stand-in for Minecraft 1.21.11 (host): entity poses.
package net.minecraft;

public enum class_4050 {
    field_18076,
    field_18079
}
