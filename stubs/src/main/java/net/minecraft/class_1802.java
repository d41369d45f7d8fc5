// Stand-in for Minecraft 1.21.11 (host): the vanilla items the mod and the stand-in use.
package net.minecraft;

import java.util.function.Function;

public final class class_1802 {
    public static final class_1792 field_8162 = item("air");
    public static final class_1792 field_8469 = item("glass_bottle");
    public static final class_1792 field_28656 = item("hanging_roots");

    /**
     * Each block item here is a plain item linked back through the block's field, not one that
     * places its block when used, as in Minecraft; the quartz ore and ancient debris items are
     * linked to no block.
     */
    public static final class_1792 field_20391 = block("stone", class_2246.field_10340);
    public static final class_1792 field_8831 = block("dirt", class_2246.field_10566);
    public static final class_1792 field_8270 = block("grass_block", class_2246.field_10219);
    public static final class_1792 field_8599 = block("iron_ore", class_2246.field_10212);
    public static final class_1792 field_8583 = block("oak_log", class_2246.field_10431);
    public static final class_1792 field_8702 = item("nether_quartz_ore");
    public static final class_1792 field_22019 = item("ancient_debris");

    public static final class_1792 field_8713 = item("coal");
    public static final class_1792 field_27022 = item("copper_ingot");
    public static final class_1792 field_8620 = item("iron_ingot");
    public static final class_1792 field_8695 = item("gold_ingot");
    public static final class_1792 field_8725 = item("redstone");
    public static final class_1792 field_8759 = item("lapis_lazuli");
    public static final class_1792 field_8477 = item("diamond");
    public static final class_1792 field_8687 = item("emerald");
    public static final class_1792 field_22020 = item("netherite_ingot");
    public static final class_1792 field_33400 = item("raw_iron");
    public static final class_1792 field_33401 = item("raw_copper");
    public static final class_1792 field_33402 = item("raw_gold");
    public static final class_1792 field_8511 = item("rotten_flesh");
    public static final class_1792 field_8153 = item("feather");
    public static final class_1792 field_8107 = item("arrow");

    public static final class_1792 field_8229 = register("bread", class_1792::new, new class_1792.class_1793().method_19265(new class_4174(5, 6.0F, false)));
    public static final class_1792 field_8429 = register("cod", class_1792::new, new class_1792.class_1793().method_19265(new class_4174(2, 0.4F, false)));
    public static final class_1792 field_8373 = register("cooked_cod", class_1792::new, new class_1792.class_1793().method_19265(new class_4174(5, 6.0F, false)));
    /**
     * The golden apples give only food here, where Minecraft's also grant effects such as
     * regeneration and absorption on eating, and the enchanted one has a glint.
     */
    public static final class_1792 field_8463 = register("golden_apple", class_1792::new, new class_1792.class_1793().method_19265(new class_4174(4, 9.6F, true)));
    public static final class_1792 field_8367 = register("enchanted_golden_apple", class_1792::new, new class_1792.class_1793().method_19265(new class_4174(4, 9.6F, true)));

    /**
     * Tools carry only durability, with none of Minecraft's mining speed or attack damage
     * components.
     */
    public static final class_1792 field_8647 = tool("wooden_pickaxe", 59, class_1792::new);
    public static final class_1792 field_8387 = tool("stone_pickaxe", 131, class_1792::new);
    public static final class_1792 field_61340 = tool("copper_pickaxe", 190, class_1792::new);
    public static final class_1792 field_8335 = tool("golden_pickaxe", 32, class_1792::new);
    public static final class_1792 field_8403 = tool("iron_pickaxe", 250, class_1792::new);
    public static final class_1792 field_8377 = tool("diamond_pickaxe", 1561, class_1792::new);
    public static final class_1792 field_22024 = tool("netherite_pickaxe", 2031, class_1792::new);
    public static final class_1792 field_8776 = tool("stone_shovel", 131, class_1792::new);
    public static final class_1792 field_61339 = tool("copper_shovel", 190, class_1792::new);
    public static final class_1792 field_8322 = tool("golden_shovel", 32, class_1792::new);
    public static final class_1792 field_8699 = tool("iron_shovel", 250, class_1792::new);
    public static final class_1792 field_8250 = tool("diamond_shovel", 1561, class_1792::new);
    public static final class_1792 field_22023 = tool("netherite_shovel", 2031, class_1792::new);
    public static final class_1792 field_8062 = tool("stone_axe", 131, class_1792::new);
    public static final class_1792 field_61341 = tool("copper_axe", 190, class_1792::new);
    public static final class_1792 field_8825 = tool("golden_axe", 32, class_1792::new);
    public static final class_1792 field_8475 = tool("iron_axe", 250, class_1792::new);
    public static final class_1792 field_8556 = tool("diamond_axe", 1561, class_1792::new);
    public static final class_1792 field_22025 = tool("netherite_axe", 2031, class_1792::new);
    public static final class_1792 field_8431 = tool("stone_hoe", 131, class_1794::new);
    public static final class_1792 field_61342 = tool("copper_hoe", 190, class_1794::new);
    public static final class_1792 field_8303 = tool("golden_hoe", 32, class_1794::new);
    public static final class_1792 field_8609 = tool("iron_hoe", 250, class_1794::new);
    public static final class_1792 field_8527 = tool("diamond_hoe", 1561, class_1794::new);
    public static final class_1792 field_22026 = tool("netherite_hoe", 2031, class_1794::new);
    public static final class_1792 field_8371 = tool("iron_sword", 250, class_1792::new);
    public static final class_1792 field_8802 = tool("diamond_sword", 1561, class_1792::new);
    public static final class_1792 field_22022 = tool("netherite_sword", 2031, class_1792::new);
    /**
     * These, like the axes and shovels, are plain items with only durability, so none shoots,
     * casts, throws or strips logs as Minecraft's do.
     */
    public static final class_1792 field_8378 = tool("fishing_rod", 64, class_1792::new);
    public static final class_1792 field_8102 = tool("bow", 384, class_1792::new);
    public static final class_1792 field_8399 = tool("crossbow", 465, class_1792::new);
    public static final class_1792 field_8547 = tool("trident", 250, class_1792::new);
    public static final class_1792 field_49814 = tool("mace", 500, class_1792::new);

    /**
     * Armor here carries durability alone, without Minecraft's equippable and armor attribute
     * components.
     */
    public static final class_1792 field_8743 = tool("iron_helmet", 165, class_1792::new);
    public static final class_1792 field_8523 = tool("iron_chestplate", 240, class_1792::new);
    public static final class_1792 field_8396 = tool("iron_leggings", 225, class_1792::new);
    public static final class_1792 field_8660 = tool("iron_boots", 195, class_1792::new);
    public static final class_1792 field_8805 = tool("diamond_helmet", 363, class_1792::new);
    public static final class_1792 field_8058 = tool("diamond_chestplate", 528, class_1792::new);
    public static final class_1792 field_8348 = tool("diamond_leggings", 495, class_1792::new);
    public static final class_1792 field_8285 = tool("diamond_boots", 429, class_1792::new);
    public static final class_1792 field_22027 = tool("netherite_helmet", 407, class_1792::new);
    public static final class_1792 field_22028 = tool("netherite_chestplate", 592, class_1792::new);
    public static final class_1792 field_22029 = tool("netherite_leggings", 555, class_1792::new);
    public static final class_1792 field_22030 = tool("netherite_boots", 481, class_1792::new);

    private class_1802() {
    }

    private static class_1792 item(String path) {
        return register(path, class_1792::new, new class_1792.class_1793());
    }

    private static class_1792 tool(String path, int durability, Function<class_1792.class_1793, class_1792> factory) {
        return register(path, factory, new class_1792.class_1793().method_7895(durability));
    }

    private static class_1792 block(String path, class_2248 block) {
        class_1792 item = item(path);
        block.item = item;
        return item;
    }

    private static class_1792 register(String path, Function<class_1792.class_1793, class_1792> factory, class_1792.class_1793 settings) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60656(path));
        return class_2378.method_39197(class_7923.field_41178, key, factory.apply(settings.method_63686(key)));
    }
}
