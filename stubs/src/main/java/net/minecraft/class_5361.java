// Stand-in for Minecraft 1.21.11 (host): the rules an entity's explosion follows.
package net.minecraft;

public class class_5361 {
    private final class_1297 entity;

    public class_5361(class_1297 entity) {
        this.entity = entity;
    }

    public boolean method_29554(class_1927 explosion, class_1922 world, class_2338 pos, class_2680 state, float power) {
        return !state.method_26215();
    }
}
