// Stand-in for Minecraft 1.21.11 (host): a damage type.
package net.minecraft;

public record class_8110(String comp_1242) {
}
