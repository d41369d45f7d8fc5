// Stand-in for Minecraft 1.21.11 (host): the data component types the mod and the stand-in use.
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_9279> field_49628 = new class_9331<>("custom_data");
    public static final class_9331<class_2561> field_49631 = new class_9331<>("custom_name");
    public static final class_9331<Integer> field_50071 = new class_9331<>("damage");
    public static final class_9331<Integer> field_50072 = new class_9331<>("max_damage");
    public static final class_9331<class_4174> field_50075 = new class_9331<>("food");
    public static final class_9331<class_10124> field_53964 = new class_9331<>("consumable");
    /**
     * A plain map from enchantment name to level, unlike the game, whose enchantments component is
     * its own type keyed by registry entries.
     */
    public static final class_9331<java.util.Map<String, Integer>> field_49633 = new class_9331<>("enchantments");
    public static final class_9331<class_12392> field_63631 = new class_9331<>("kinetic_weapon");
    public static final class_9331<class_12392> field_63632 = new class_9331<>("piercing_weapon");

    private class_9334() {
    }
}
