/*
 * Puts marked gear on scaled mobs and recognises that gear later. equipBossGear picks a tier: tier
 * 1 by default, or the highest tier TitanSpawnGate reports within 128.0 of the mob. It then fills
 * four armour slots and the main hand. It stamps each stack with the category scale and with the
 * integer 1 under BOSS_GEAR_KEY in its class_9334.field_49628 component. isBossGear reads that
 * marker back, and hasAnyBossGear and prepareGeneratedGearDrops use it to act only on stacks this
 * class placed in the five slots of managedSlots.
 */
package br.com.tordavio;

import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public final class GiantBossEquipmentManager {
    /**
     * A stack counts as boss gear only when this key holds exactly 1; a missing entry reads as 0.
     */
    private static final String BOSS_GEAR_KEY = "TordaVioTitanBossGear";

    private GiantBossEquipmentManager() {
    }

    /**
     * Returns true as soon as any of the five managed slots holds a marked stack; a null mob gives
     * false.
     */
    public static boolean hasAnyBossGear(class_1308 mob) {
        if (mob == null) {
            return false;
        }
        for (class_1304 slot : managedSlots()) {
            if (isBossGear(mob.method_6118(slot))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps tier 1 when the world is not a class_3218 or the nearby lookup returns 0 or less; for
     * example, a lookup of 3 equips tier 3 and a lookup of 0 keeps tier 1.
     */
    public static void equipBossGear(class_1308 mob, float scale) {
        if (mob == null || mob.method_73183().method_8608()) {
            return;
        }
        int equipmentTier = 1;
        if (mob.method_73183() instanceof class_3218 world) {
            int nearbyTier = TitanSpawnGate.highestNearbyEquipmentTier(world, mob, 128.0);
            if (nearbyTier > 0) {
                equipmentTier = nearbyTier;
            }
        }
        equipBossGear(mob, scale, equipmentTier);
    }

    public static void equipBossGear(class_1308 mob, float scale, int equipmentTier) {
        if (mob == null || mob.method_73183().method_8608()) {
            return;
        }
        // Scales whose category tier is 0 or below get no gear at all.
        if (GrowthConfig.categoryTierForScale(scale) <= 0) {
            return;
        }
        // One marked stack in any managed slot blocks the whole call, so gear is never layered
        // twice.
        if (hasAnyBossGear(mob)) {
            return;
        }
        // Clamps to at least 1 after sanitizing; any tier other than 2 or 3 falls through to the
        // default items in armorFor and weaponFor.
        equipmentTier = Math.max(1, BossEquipmentProgression.sanitizeTier(equipmentTier));

        // Each stack stores the category scale rather than the raw scale, so two mobs in one
        // category carry equal values.
        float storedScale = GrowthConfig.categoryScaleForScale(scale);
        equip(mob, class_1304.field_6169, armorFor(equipmentTier, class_1304.field_6169), storedScale);
        equip(mob, class_1304.field_6174, armorFor(equipmentTier, class_1304.field_6174), storedScale);
        equip(mob, class_1304.field_6172, armorFor(equipmentTier, class_1304.field_6172), storedScale);
        equip(mob, class_1304.field_6166, armorFor(equipmentTier, class_1304.field_6166), storedScale);
        // A main-hand stack matching one of the four items in shouldPreserveSpecialWeapon stays,
        // re-prepared and marked; any other main-hand stack is replaced by the tier weapon.
        class_1799 existingMainHand = mob.method_6047();
        class_1799 weapon = shouldPreserveSpecialWeapon(existingMainHand)
                ? existingMainHand.method_7972()
                : new class_1799(weaponFor(equipmentTier));
        weapon.method_7939(1);
        prepareStack(weapon, storedScale);
        mob.method_5673(class_1304.field_6173, weapon);
        mob.method_5946(class_1304.field_6173, 2.0F);
    }

    /**
     * Acts only on marked stacks in the managed slots: it applies method_7974(0) where method_7963
     * holds and sets the slot's method_5946 value back to 2.0. Unmarked stacks are left untouched.
     */
    public static void prepareGeneratedGearDrops(class_1308 mob) {
        if (mob == null) {
            return;
        }
        for (class_1304 slot : managedSlots()) {
            class_1799 stack = mob.method_6118(slot);
            if (!isBossGear(stack)) {
                continue;
            }
            if (stack.method_7963()) {
                stack.method_7974(0);
            }
            mob.method_5946(slot, 2.0F);
        }
    }

    /**
     * Null stacks, empty stacks and stacks without the component are never boss gear.
     */
    public static boolean isBossGear(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return false;
        }
        class_9279 component = stack.method_58694(class_9334.field_49628);
        if (component == null) {
            return false;
        }
        class_2487 nbt = component.method_57461();
        return nbt.method_68083(BOSS_GEAR_KEY, 0) == 1;
    }

    /**
     * Builds a new stack for the item, marks it through prepareStack, places it, and gives the
     * slot a method_5946 value of 2.0, the same value the weapon slot gets.
     */
    private static void equip(class_1308 mob, class_1304 slot, class_1792 item, float storedScale) {
        class_1799 stack = new class_1799(item);
        prepareStack(stack, storedScale);
        mob.method_5673(slot, stack);
        mob.method_5946(slot, 2.0F);
    }

    /**
     * Shared by armour and weapon, in this order: method_7974(0) where method_7963 holds, the
     * stored scale through ItemScaleData, then the marker that isBossGear looks for.
     */
    private static void prepareStack(class_1799 stack, float storedScale) {
        if (stack.method_7963()) {
            stack.method_7974(0);
        }
        ItemScaleData.setStoredScale(stack, storedScale);
        class_9279.method_57452(
                class_9334.field_49628,
                stack,
                nbt -> nbt.method_10569(BOSS_GEAR_KEY, 1));
    }

    /**
     * Tiers 2 and 3 each have their own item per slot; every other tier, including 1, uses the
     * last set.
     */
    private static class_1792 armorFor(int tier, class_1304 slot) {
        return switch (tier) {
            case 2 -> switch (slot) {
                case field_6169 -> class_1802.field_8805;
                case field_6174 -> class_1802.field_8058;
                case field_6172 -> class_1802.field_8348;
                case field_6166 -> class_1802.field_8285;
                default -> class_1802.field_8162;
            };
            case 3 -> switch (slot) {
                case field_6169 -> class_1802.field_22027;
                case field_6174 -> class_1802.field_22028;
                case field_6172 -> class_1802.field_22029;
                case field_6166 -> class_1802.field_22030;
                default -> class_1802.field_8162;
            };
            default -> switch (slot) {
                case field_6169 -> class_1802.field_8743;
                case field_6174 -> class_1802.field_8523;
                case field_6172 -> class_1802.field_8396;
                case field_6166 -> class_1802.field_8660;
                default -> class_1802.field_8162;
            };
        };
    }

    /**
     * Null and empty stacks are never preserved; only these four items match.
     */
    private static boolean shouldPreserveSpecialWeapon(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return false;
        }
        return stack.method_31574(class_1802.field_8102)
                || stack.method_31574(class_1802.field_8399)
                || stack.method_31574(class_1802.field_8547)
                || stack.method_31574(class_1802.field_49814);
    }

    /**
     * Same tier rule as armorFor: tiers 2 and 3 get their own item, and any other tier gets the
     * default.
     */
    private static class_1792 weaponFor(int tier) {
        return switch (tier) {
            case 2 -> class_1802.field_8802;
            case 3 -> class_1802.field_22022;
            default -> class_1802.field_8371;
        };
    }

    /**
     * Lists the four armour slots that equipBossGear fills plus field_6173, where it puts the
     * weapon; a new array is built on each call.
     */
    private static class_1304[] managedSlots() {
        return new class_1304[]{
                class_1304.field_6169,
                class_1304.field_6174,
                class_1304.field_6172,
                class_1304.field_6166,
                class_1304.field_6173
        };
    }
}
