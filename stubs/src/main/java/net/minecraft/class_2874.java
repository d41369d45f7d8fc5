// Stand-in for Minecraft 1.21.11 (host): a dimension type; here only whether it has sky light.
package net.minecraft;

public record class_2874(boolean comp_642) {
}
