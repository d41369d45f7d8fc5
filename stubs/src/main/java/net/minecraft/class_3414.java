// Stand-in for Minecraft 1.21.11 (host): a sound event.
package net.minecraft;

public record class_3414(class_2960 comp_3319) {
}
