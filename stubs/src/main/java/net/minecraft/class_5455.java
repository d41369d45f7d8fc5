// Stand-in for Minecraft 1.21.11 (host): the server's registries.
package net.minecraft;

public interface class_5455 extends class_7225.class_7874 {
}
