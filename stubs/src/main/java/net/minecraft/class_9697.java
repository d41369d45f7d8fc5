// Stand-in for Minecraft 1.21.11 (host): the input of a smithing recipe: template, base, addition.
package net.minecraft;

public record class_9697(class_1799 comp_2677, class_1799 comp_2678, class_1799 comp_2679) {
}
