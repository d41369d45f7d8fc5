// Stand-in for Minecraft 1.21.11 (host): the camera as seen while rendering.
package net.minecraft;

public class class_12075 {
}
