/*
 * Computes and stores a per-player tier, from LOCKED up to NETHERITE, based on items found in the
 * inventory or the four equipment slots that contains checks. The tier is kept on the player
 * through GrowthEntityData. updatePlayerMilestones reads it, raises it when the player now carries
 * a qualifying item set, and writes it back only when it changed. getUnlockedTier runs the same
 * update, so every read can also write.
 */
package br.com.tordavio;

import br.com.tordavio.api.GrowthEntityData;

import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;

public final class BossEquipmentProgression {
    public static final int LOCKED = 0;
    public static final int IRON = 1;
    public static final int DIAMOND = 2;
    public static final int NETHERITE = 3;

    private BossEquipmentProgression() {
    }

    public static int updatePlayerMilestones(class_3222 player) {
        if (player == null) {
            return LOCKED;
        }

        GrowthEntityData data = (GrowthEntityData) player;
        // Clamping comes first, so a stored 5 becomes 3 and, because it differs from the stored
        // value, is written back below.
        int tier = sanitizeTier(data.tordavio$getBossEquipmentTier());

        // A complete armour set counts when all four pieces are in the inventory or armour slots.
        if (hasCompleteArmorSet(player, class_1802.field_22027, class_1802.field_22028, class_1802.field_22029, class_1802.field_22030)) {
            tier = NETHERITE;
        } else if (hasCompleteArmorSet(player, class_1802.field_8805, class_1802.field_8058, class_1802.field_8348, class_1802.field_8285)) {
            tier = Math.max(tier, DIAMOND);
        } else if (hasAnyTitanUnlockItem(player)) {
            tier = Math.max(tier, IRON);
        }

        // The comparison uses the raw stored value, not the clamped one.
        if (tier != data.tordavio$getBossEquipmentTier()) {
            data.tordavio$setBossEquipmentTier(tier);
        }
        return tier;
    }

    public static int getUnlockedTier(class_3222 player) {
        return updatePlayerMilestones(player);
    }

    private static boolean hasCompleteArmorSet(class_3222 player, class_1792 helmet, class_1792 chestplate, class_1792 leggings, class_1792 boots) {
        return contains(player, helmet)
            && contains(player, chestplate)
            && contains(player, leggings)
            && contains(player, boots);
    }

    /**
     * Any single item from this list of eighteen lifts the tier to IRON. The list includes the
     * four items tested as the second armour set.
     */
    private static boolean hasAnyTitanUnlockItem(class_3222 player) {
        return containsAny(
            player,
            class_1802.field_8743,
            class_1802.field_8523,
            class_1802.field_8396,
            class_1802.field_8660,
            class_1802.field_8371,
            class_1802.field_8403,
            class_1802.field_8475,
            class_1802.field_8699,
            class_1802.field_8609,
            class_1802.field_8805,
            class_1802.field_8058,
            class_1802.field_8348,
            class_1802.field_8285,
            class_1802.field_8802,
            class_1802.field_8377,
            class_1802.field_8556,
            class_1802.field_8250,
            class_1802.field_8527
        );
    }

    private static boolean containsAny(class_3222 player, class_1792... items) {
        for (class_1792 item : items) {
            if (contains(player, item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans each inventory slot below method_5439(), skipping empty stacks, and then checks four
     * equipment slots. hasAnyTitanUnlockItem can run this full scan up to eighteen times in one
     * update.
     */
    private static boolean contains(class_3222 player, class_1792 item) {
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            class_1799 stack = player.method_31548().method_5438(slot);
            if (!stack.method_7960() && stack.method_31574(item)) {
                return true;
            }
        }

        return player.method_6118(class_1304.field_6169).method_31574(item)
            || player.method_6118(class_1304.field_6174).method_31574(item)
            || player.method_6118(class_1304.field_6172).method_31574(item)
            || player.method_6118(class_1304.field_6166).method_31574(item);
    }

    /**
     * Clamps the tier into 0..3: -2 becomes LOCKED and 7 becomes NETHERITE.
     */
    public static int sanitizeTier(int tier) {
        return Math.max(LOCKED, Math.min(NETHERITE, tier));
    }
}
