// Stand-in for Minecraft 1.21.11 (host): a server world as seen while spawning.
package net.minecraft;

public interface class_5425 {
    class_3218 method_8410();

    class_5819 method_8409();
}
