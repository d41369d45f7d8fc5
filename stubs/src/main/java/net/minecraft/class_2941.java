// Stand-in for Minecraft 1.21.11 (host): the type of a tracked value.
package net.minecraft;

public record class_2941<T>(Class<T> type) {
}
