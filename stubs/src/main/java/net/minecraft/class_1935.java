// Stand-in for Minecraft 1.21.11 (host): anything that stands for an item.
package net.minecraft;

public interface class_1935 {
    class_1792 method_8389();
}
