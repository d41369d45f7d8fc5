// Stand-in for Minecraft 1.21.11 (host): data handed between mobs spawned together.
package net.minecraft;

public interface class_1315 {
}
