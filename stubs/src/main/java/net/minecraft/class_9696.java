// Stand-in for Minecraft 1.21.11 (host): the input of a one-item recipe.
package net.minecraft;

public record class_9696(class_1799 comp_2676) {
}
