// Stand-in for Minecraft 1.21.11 (host): why an entity spawned.
package net.minecraft;

public enum class_3730 {
    field_16459,
    field_16472,
    field_16466,
    field_16465,
    field_16462
}
