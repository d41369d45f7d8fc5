// Stand-in for Minecraft 1.21.11 (host): what an entity renderer needs to draw one entity.
package net.minecraft;

public class class_10017 {
    public class_1299<?> entityType;
}
