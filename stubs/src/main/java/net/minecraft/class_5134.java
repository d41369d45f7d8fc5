// Stand-in for Minecraft 1.21.11 (host): the entity attributes.
package net.minecraft;

public final class class_5134 {
    public static final class_6880<class_1320> field_23716 = register("max_health", 20.0D, 1.0D, 1024.0D);
    public static final class_6880<class_1320> field_23717 = register("follow_range", 32.0D, 0.0D, 2048.0D);
    public static final class_6880<class_1320> field_23718 = register("knockback_resistance", 0.0D, 0.0D, 1.0D);
    public static final class_6880<class_1320> field_23719 = register("movement_speed", 0.7D, 0.0D, 1024.0D);
    public static final class_6880<class_1320> field_23720 = register("flying_speed", 0.4D, 0.0D, 1024.0D);
    public static final class_6880<class_1320> field_23721 = register("attack_damage", 2.0D, 0.0D, 2048.0D);
    public static final class_6880<class_1320> field_23724 = register("armor", 0.0D, 0.0D, 30.0D);
    public static final class_6880<class_1320> field_23725 = register("armor_toughness", 0.0D, 0.0D, 20.0D);
    public static final class_6880<class_1320> field_23723 = register("attack_speed", 4.0D, 0.0D, 1024.0D);
    public static final class_6880<class_1320> field_23728 = register("jump_strength", 0.42D, 0.0D, 32.0D);
    public static final class_6880<class_1320> field_47758 = register("player.block_interaction_range", 4.5D, 0.0D, 64.0D);
    public static final class_6880<class_1320> field_47759 = register("player.entity_interaction_range", 3.0D, 0.0D, 64.0D);
    public static final class_6880<class_1320> field_47760 = register("scale", 1.0D, 0.0625D, 16.0D);
    public static final class_6880<class_1320> field_47761 = register("step_height", 0.6D, 0.0D, 10.0D);
    public static final class_6880<class_1320> field_49076 = register("player.block_break_speed", 1.0D, 0.0D, 1024.0D);
    public static final class_6880<class_1320> field_49079 = register("safe_fall_distance", 3.0D, -1024.0D, 1024.0D);
    public static final class_6880<class_1320> field_51578 = register("water_movement_efficiency", 0.0D, 0.0D, 1.0D);
    public static final class_6880<class_1320> field_51580 = register("explosion_knockback_resistance", 0.0D, 0.0D, 1.0D);
    public static final class_6880<class_1320> field_59674 = register("camera_distance", 4.0D, 0.0D, 32.0D);

    private class_5134() {
    }

    /**
     * Nothing is added to a registry here: each attribute is wrapped in a bare holder, while
     * Minecraft registers each one and returns its registry reference.
     */
    private static class_6880<class_1320> register(String name, double fallback, double min, double max) {
        return class_6880.method_40223(new class_1329("attribute.name." + name, fallback, min, max));
    }
}
