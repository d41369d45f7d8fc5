/*
 * Drops two tools of different kinds at the position of an entity that GiantBossRules treats as a
 * passive boss. dropTwoDifferentTools rejects null arguments and non-boss entities, then marks the
 * entity with a tag so a later call drops nothing. It turns the entity's scale override into a
 * category tier and picks two distinct ToolKinds. Each kind gets its own material from
 * rollMaterial, is built into a stack by makeTool and is placed in the world by spawnTool. Higher
 * tiers move the odds toward better materials.
 */
package br.com.tordavio;

import br.com.tordavio.api.GrowthEntityData;

import net.minecraft.class_1308;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_5819;
import net.minecraft.class_9334;

public final class GiantPassiveBossToolLootManager {
    /**
     * Marker added to the entity's tag set on the first drop. The check below looks for it to keep
     * the drop to one per entity.
     */
    private static final String TOOLS_DROPPED_TAG = "tordavio.passive_boss_tools_dropped";
    private static final String LEGACY_TOOLS_DROPPED_TAG = "tordavio.passive_boss_tools_dropped";

    private GiantPassiveBossToolLootManager() {
    }

    public static void dropTwoDifferentTools(class_3218 world, class_1308 livingEntity) {
        if (world == null || livingEntity == null || !GiantBossRules.isPassiveBoss(livingEntity)) {
            return;
        }

        // An entity carrying either tag string has already dropped its tools, so nothing is
        // spawned again.
        if (livingEntity.method_5752().contains(TOOLS_DROPPED_TAG) || livingEntity.method_5752().contains(LEGACY_TOOLS_DROPPED_TAG)) {
            return;
        }

        // The tag is added before any tool is built or spawned, so a repeat call returns at the
        // check above even if spawning fails later.
        livingEntity.method_5780(TOOLS_DROPPED_TAG);

        float scaleOverride = ((GrowthEntityData) livingEntity).tordavio$getScaleOverride();
        // Clamped to at least 1, so a tier of 0 or below from GrowthConfig falls into the
        // stone-only case of rollMaterial.
        int categoryTier = Math.max(1, GrowthConfig.categoryTierForScale(scaleOverride));
        class_5819 random = world.method_8409();

        // Reroll until the second tool kind differs from the first
        ToolKind firstKind = ToolKind.values()[random.method_43048(ToolKind.values().length)];
        // There are five kinds, so each reroll repeats the first kind with chance 1/5. The loop
        // ends once a different kind comes up.
        ToolKind secondKind;
        do {
            secondKind = ToolKind.values()[random.method_43048(ToolKind.values().length)];
        } while (secondKind == firstKind);

        // Each tool rolls its material on its own, so the two tools can have different materials.
        spawnTool(world, livingEntity, makeTool(firstKind, rollMaterial(categoryTier, random)), scaleOverride);
        spawnTool(world, livingEntity, makeTool(secondKind, rollMaterial(categoryTier, random)), scaleOverride);
    }

    private static ToolMaterialTier rollMaterial(int categoryTier, class_5819 random) {
        // The roll is uniform in 0..99, and each threshold below is a cumulative percentage. For
        // tier 5 and roll 40, the roll is not below 10 or 30 but is below 55, so the result is
        // GOLD.
        int roll = random.method_43048(100);

        return switch (categoryTier) {
            case 1, 2 -> ToolMaterialTier.STONE;
            case 3 -> roll < 55 ? ToolMaterialTier.STONE : ToolMaterialTier.BRONZE;
            case 4 -> roll < 25 ? ToolMaterialTier.STONE : roll < 60 ? ToolMaterialTier.BRONZE : ToolMaterialTier.GOLD;
            case 5 -> roll < 10 ? ToolMaterialTier.STONE : roll < 30 ? ToolMaterialTier.BRONZE : roll < 55 ? ToolMaterialTier.GOLD : ToolMaterialTier.IRON;
            case 6 -> roll < 5 ? ToolMaterialTier.STONE : roll < 15 ? ToolMaterialTier.BRONZE : roll < 30 ? ToolMaterialTier.GOLD : roll < 60 ? ToolMaterialTier.IRON : ToolMaterialTier.DIAMOND;
            // Any tier of 7 or more lands here: 1% stone, 3% bronze, 5% gold, 10% iron, 31%
            // diamond and 50% netherite.
            default -> roll < 1 ? ToolMaterialTier.STONE : roll < 4 ? ToolMaterialTier.BRONZE : roll < 9 ? ToolMaterialTier.GOLD : roll < 19 ? ToolMaterialTier.IRON : roll < 50 ? ToolMaterialTier.DIAMOND : ToolMaterialTier.NETHERITE;
        };
    }

    private static class_1799 makeTool(ToolKind kind, ToolMaterialTier tier) {
        // Fishing rods return from this branch for every tier. The rod is named after the tier,
        // for example "Golden Fishing Rod", is given the tier's fishingRodDurability through
        // field_50072, and has its damage set to 0.
        if (kind == ToolKind.FISHING_ROD) {
            class_1799 rod = new class_1799(class_1802.field_8378);
            rod.method_57379(class_9334.field_49631, class_2561.method_43470(tier.displayName + " Fishing Rod"));
            rod.method_57379(class_9334.field_50072, tier.fishingRodDurability);
            rod.method_7974(0);
            return rod;
        }

        class_1792 item = switch (tier) {
            case STONE -> switch (kind) {
                case PICKAXE -> class_1802.field_8387;
                case SHOVEL -> class_1802.field_8776;
                case AXE -> class_1802.field_8062;
                case HOE -> class_1802.field_8431;
                default -> class_1802.field_8378;
            };
            case BRONZE -> switch (kind) {
                case PICKAXE -> class_1802.field_61340;
                case SHOVEL -> class_1802.field_61339;
                case AXE -> class_1802.field_61341;
                case HOE -> class_1802.field_61342;
                default -> class_1802.field_8378;
            };
            case GOLD -> switch (kind) {
                case PICKAXE -> class_1802.field_8335;
                case SHOVEL -> class_1802.field_8322;
                case AXE -> class_1802.field_8825;
                case HOE -> class_1802.field_8303;
                default -> class_1802.field_8378;
            };
            case IRON -> switch (kind) {
                case PICKAXE -> class_1802.field_8403;
                case SHOVEL -> class_1802.field_8699;
                case AXE -> class_1802.field_8475;
                case HOE -> class_1802.field_8609;
                default -> class_1802.field_8378;
            };
            case DIAMOND -> switch (kind) {
                case PICKAXE -> class_1802.field_8377;
                case SHOVEL -> class_1802.field_8250;
                case AXE -> class_1802.field_8556;
                case HOE -> class_1802.field_8527;
                default -> class_1802.field_8378;
            };
            case NETHERITE -> switch (kind) {
                case PICKAXE -> class_1802.field_22024;
                case SHOVEL -> class_1802.field_22023;
                case AXE -> class_1802.field_22025;
                case HOE -> class_1802.field_22026;
                default -> class_1802.field_8378;
            };
        };

        // Only bronze stacks get a name here, for example "Bronze Axe"; other materials keep the
        // item's own name.
        class_1799 stack = new class_1799(item);
        if (tier == ToolMaterialTier.BRONZE) {
            stack.method_57379(class_9334.field_49631, class_2561.method_43470("Bronze " + kind.displayName));
        } else if (tier == ToolMaterialTier.NETHERITE && kind == ToolKind.FISHING_ROD) {
            stack.method_57379(class_9334.field_49631, class_2561.method_43470("Netherite Fishing Rod"));
            stack.method_57379(class_9334.field_50072, tier.fishingRodDurability);
        }
        // Damage is reset to 0 only on stacks for which method_7963 reports true.
        if (stack.method_7963()) {
            stack.method_7974(0);
        }
        return stack;
    }

    private static void spawnTool(class_3218 world, class_1308 livingEntity, class_1799 stack, float scaleOverride) {
        // Stores the boss's scale override on the stack before it becomes an item entity, so the
        // dropped tool carries that scale.
        ItemScaleData.setStoredScale(stack, scaleOverride);

        // The item appears 0.5 blocks above the entity's position.
        class_1542 itemEntity = new class_1542(
            world,
            livingEntity.method_23317(),
            livingEntity.method_23318() + 0.5D,
            livingEntity.method_23321(),
            stack
        );
        itemEntity.method_6988();
        // Links the item entity to the boss before method_8649 adds it to the world.
        itemEntity.method_6981(livingEntity);
        world.method_8649(itemEntity);
    }

    private enum ToolKind {
        PICKAXE("Pickaxe"),
        SHOVEL("Shovel"),
        AXE("Axe"),
        HOE("Hoe"),
        FISHING_ROD("Fishing Rod");

        private final String displayName;

        ToolKind(String displayName) {
            this.displayName = displayName;
        }
    }

    /**
     * fishingRodDurability is read only when building a fishing rod. The values do not rise with
     * the tier order: GOLD, at 72, is lower than STONE, at 96.
     */
    private enum ToolMaterialTier {
        STONE("Stone", 96),
        BRONZE("Bronze", 160),
        GOLD("Golden", 72),
        IRON("Iron", 256),
        DIAMOND("Diamond", 512),
        NETHERITE("Netherite", 1024);

        private final String displayName;
        private final int fishingRodDurability;

        ToolMaterialTier(String displayName, int fishingRodDurability) {
            this.displayName = displayName;
            this.fishingRodDurability = fishingRodDurability;
        }
    }
}
