// Stand-in for Minecraft 1.21.11 (host): a status effect type.
package net.minecraft;

public final class class_1291 {
    private final String name;

    public class_1291(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
