// Stand-in for Minecraft 1.21.11 (host): the frame's tick progress.
package net.minecraft;

public interface class_9779 {
    float method_60637(boolean ignoreFreeze);
}
