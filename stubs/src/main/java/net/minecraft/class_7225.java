// Stand-in for Minecraft 1.21.11 (host): access to registries while crafting.
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
    }
}
