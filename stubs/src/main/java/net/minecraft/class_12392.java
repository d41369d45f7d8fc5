// Stand-in for Minecraft 1.21.11 (host): a weapon's attack reach (as on spears).
package net.minecraft;

public final class class_12392 {
    private final float minReach;
    private final float maxReach;

    public class_12392(float minReach, float maxReach) {
        this.minReach = minReach;
        this.maxReach = maxReach;
    }

    public float minReach() {
        return minReach;
    }

    /** The farthest this weapon reaches for the entity holding it. */
    public float method_76739(class_1297 entity) {
        return maxReach;
    }
}
