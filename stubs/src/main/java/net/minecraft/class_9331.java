// Stand-in for Minecraft 1.21.11 (host): a data component type.
package net.minecraft;

public record class_9331<T>(String name) {
}
