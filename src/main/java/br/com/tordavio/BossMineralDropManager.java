/*
 * Spawns random mineral item drops at a scaled mob's position. The mob's scale override maps to a
 * category tier, and the tier decides how many distinct minerals drop and how many of each. Mobs
 * that are not class_1588 instances get one extra type at tiers 3, 5, 6 and 7. Types are drawn
 * without replacement from BASE_MINERALS, plus one more item at tier 6 and above, and each amount
 * is split into stacks no larger than the item's method_7882 limit.
 */
package br.com.tordavio;

import br.com.tordavio.api.GrowthEntityData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1308;
import net.minecraft.class_1542;
import net.minecraft.class_1588;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3218;

public final class BossMineralDropManager {
    /**
     * Seven minerals in an immutable list, which is why dropBossMinerals copies it before removing
     * entries.
     */
    private static final List<class_1792> BASE_MINERALS = List.of(
        class_1802.field_8620,
        class_1802.field_27022,
        class_1802.field_8695,
        class_1802.field_8725,
        class_1802.field_8759,
        class_1802.field_8687,
        class_1802.field_8477
    );

    private BossMineralDropManager() {
    }

    public static boolean isNormallyHarmless(class_1308 mob) {
        return mob != null && !(mob instanceof class_1588);
    }

    public static void dropBossMinerals(class_3218 world, class_1308 mob) {
        if (world == null || mob == null) {
            return;
        }

        // Entities without GrowthEntityData count as scale 1, and a tier of 0 or below drops
        // nothing.
        float scale = mob instanceof GrowthEntityData data ? data.tordavio$getScaleOverride() : 1.0F;
        int tier = GrowthConfig.categoryTierForScale(scale);
        if (tier <= 0) {
            return;
        }

        List<class_1792> pool = new ArrayList<>(BASE_MINERALS);
        if (tier >= 6) {
            pool.add(class_1802.field_22020);
        }

        int typeCount = mineralTypeCount(tier, isNormallyHarmless(mob));
        // Clamped to the pool size so that removal never runs out of entries. The current tables
        // ask for at most 5 types.
        typeCount = Math.min(typeCount, pool.size());

        for (int i = 0; i < typeCount; i++) {
            // The chosen entry is removed, so each type drops at most once per call.
            int selected = world.method_8409().method_43048(pool.size());
            class_1792 mineral = pool.remove(selected);
            int amount = randomAmount(world, tier);
            spawnStacks(world, mob, mineral, amount);
        }
    }

    /**
     * Tiers outside 1..7 give 0 types.
     */
    public static int mineralTypeCount(int tier, boolean harmless) {
        if (harmless) {
            return switch (tier) {
                case 1, 2 -> 1;
                case 3, 4 -> 2;
                case 5 -> 3;
                case 6 -> 4;
                case 7 -> 5;
                default -> 0;
            };
        }

        return switch (tier) {
            case 1, 2, 3 -> 1;
            case 4, 5 -> 2;
            case 6 -> 3;
            case 7 -> 4;
            default -> 0;
        };
    }

    public static int minimumAmount(int tier) {
        return switch (tier) {
            case 1, 2, 3, 4 -> 10;
            case 5 -> 16;
            case 6 -> 24;
            case 7 -> 32;
            default -> 10;
        };
    }

    public static int maximumAmount(int tier) {
        return switch (tier) {
            case 1 -> 24;
            case 2 -> 32;
            case 3 -> 40;
            case 4, 5, 6, 7 -> 64;
            default -> 10;
        };
    }

    /**
     * Draws uniformly from min to max inclusive: tier 5 gives 16 plus a random value below 49, so
     * 16 to 64. Tiers without their own case give exactly 10.
     */
    private static int randomAmount(class_3218 world, int tier) {
        int min = minimumAmount(tier);
        int max = maximumAmount(tier);
        return min + world.method_8409().method_43048(max - min + 1);
    }

    /**
     * Splits the amount into full stacks plus a remainder: 40 of an item with a limit of 16 gives
     * stacks of 16, 16 and 8. Each drop starts 0.35 above the mob with a small random sideways and
     * upward velocity, and method_6988 and method_6981(mob) are called on it before it is added to
     * the world.
     */
    private static void spawnStacks(class_3218 world, class_1308 mob, class_1792 item, int amount) {
        int remaining = Math.max(0, amount);
        int maxPerStack = Math.max(1, item.method_7882());

        while (remaining > 0) {
            int count = Math.min(remaining, maxPerStack);
            class_1799 stack = new class_1799(item, count);
            class_1542 drop = new class_1542(
                world,
                mob.method_23317(),
                mob.method_23318() + 0.35D,
                mob.method_23321(),
                stack,
                (world.method_8409().method_43058() - 0.5D) * 0.22D,
                0.18D + world.method_8409().method_43058() * 0.12D,
                (world.method_8409().method_43058() - 0.5D) * 0.22D
            );
            drop.method_6988();
            drop.method_6981(mob);
            world.method_8649(drop);
            remaining -= count;
        }
    }
}
