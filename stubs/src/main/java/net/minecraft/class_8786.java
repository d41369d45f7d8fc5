// Stand-in for Minecraft 1.21.11 (host): a recipe with its id.
package net.minecraft;

public record class_8786<T>(class_2960 comp_1932, T comp_1933) {
}
