// Stand-in for Minecraft 1.21.11 (host): the local difficulty at a position.
package net.minecraft;

public record class_1266(float method_5457) {
}
