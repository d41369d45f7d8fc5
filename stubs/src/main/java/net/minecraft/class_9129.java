// Stand-in for Minecraft 1.21.11 (host): a packet buffer that can also reach the registries.
package net.minecraft;

public class class_9129 extends class_2540 {
}
