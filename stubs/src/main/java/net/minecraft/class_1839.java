// Stand-in for Minecraft 1.21.11 (host): how an item is used.
package net.minecraft;

public enum class_1839 {
    field_8952,
    field_8950,
    field_8946
}
