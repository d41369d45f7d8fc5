/*
 * Gives titans a marked set of armour and a weapon, keeps that gear repaired and set to drop, and
 * turns it into item drops when the titan dies. Gear counts as marked when its custom data
 * component holds an integer key equal to 1. mark writes that key, isBossEquipment reads it, and
 * each routine scans the seven slots in SLOTS for it. Tags on the mob make the first equip and the
 * death drop happen once per mob, and all routines return early on the client side.
 */
package br.com.tordavio;

import br.com.tordavio.api.GrowthEntityData;

import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3218;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public final class GiantMobEquipmentManager {
	private static final String EQUIPPED_TAG = "tordavio.giant_boss_equipped";
	private static final String BOSS_EQUIPMENT_KEY = "TordaVioTitanBossGear";
	private static final String EQUIPMENT_DROPPED_TAG = "tordavio.giant_boss_equipment_dropped";
	public static final float BOSS_EQUIPMENT_DROP_CHANCE = 1.0F;
	/**
	 * The seven slots scanned for marked gear, of which equipSet fills five.
	 */
	private static final class_1304[] SLOTS = new class_1304[] {
		class_1304.field_6173,
		class_1304.field_6171,
		class_1304.field_6169,
		class_1304.field_6174,
		class_1304.field_6172,
		class_1304.field_6166,
		class_1304.field_48824
	};

	private GiantMobEquipmentManager() {
	}

	public static void ensureBossEquipment(class_1308 mob, float scale) {
		if (mob == null || mob.method_73183().method_8608() || scale < 2.0F) {
			return;
		}
		// Both guards matter: the tag covers mobs whose gear was later dropped, and hasBossGear
		// covers mobs that already wear marked pieces without the tag.
		if (!mob.method_5752().contains(EQUIPPED_TAG) && !hasBossGear(mob)) {
			// O tier começa em 1 e adota o maior tier de equipamento encontrado nas proximidades.
			int tier = 1;
			if (mob.method_73183() instanceof class_3218 serverWorld) {
				// A result of 0 or less means no tier was found nearby, so the tier stays at 1.
				int nearby = TitanSpawnGate.highestNearbyEquipmentTier(serverWorld, mob, 128.0);
				if (nearby > 0) {
					tier = nearby;
				}
			}
			equipSet(mob, scale, tier);
			mob.method_5780(EQUIPPED_TAG);
		}
		// Runs on every call, even when nothing new was equipped, so existing marked gear is
		// repaired again each time.
		repairAndConfigureDrops(mob);
	}

	/**
	 * Resets damage to 0 on each damageable marked piece and sets its drop chance to 2.0, a value
	 * above 1 that makes the vanilla death drop always fire.
	 */
	public static void repairAndConfigureDrops(class_1308 mob) {
		if (mob == null || mob.method_73183().method_8608()) {
			return;
		}
		for (class_1304 slot : SLOTS) {
			class_1799 stack = mob.method_6118(slot);
			if (!stack.method_7960() && isBossEquipment(stack)) {
				if (stack.method_7963()) {
					stack.method_7974(0);
				}
				mob.method_5946(slot, 2.0F);
			}
		}
	}

	/**
	 * Spawns copies of the marked pieces of any titan, not only aggressive ones, and the tag
	 * limits this to once per mob.
	 */
	public static void dropAggressiveBossEquipment(class_3218 world, class_1308 mob) {
		if (world == null || mob == null || !GiantBossRules.isTitan(mob)) {
			return;
		}
		if (mob.method_5752().contains(EQUIPMENT_DROPPED_TAG)) {
			return;
		}
		mob.method_5780(EQUIPMENT_DROPPED_TAG);
		float scale = ((GrowthEntityData) mob).tordavio$getScaleOverride();
		for (class_1304 slot : SLOTS) {
			class_1799 equipped = mob.method_6118(slot);
			if (equipped.method_7960() || !isBossEquipment(equipped)) {
				continue;
			}
			// A peça equipada vira uma cópia reparada que recebe a categoria atual do Titan.
			class_1799 drop = equipped.method_7972();
			if (drop.method_7963()) {
				drop.method_7974(0);
			}
			ItemScaleData.setStoredScale(drop, GrowthConfig.categoryScaleForScale(scale));
			// The copy is taken before the slot is cleared below, which leaves the vanilla death
			// drop nothing to duplicate.
			class_1542 entity = new class_1542(world, mob.method_23317(), mob.method_23318() + 0.5D, mob.method_23321(), drop);
			entity.method_6988();
			entity.method_6981(mob);
			world.method_8649(entity);
			// Depois de soltar a peça, o slot fica vazio e sem chance de drop.
			mob.method_5673(slot, class_1799.field_8037);
			mob.method_5946(slot, 0.0F);
		}
	}

	/**
	 * Re-stamps marked gear with the category of the new scale and repairs it. Titans are then
	 * passed to ensureBossEquipment, which equips them only if they lack a set.
	 */
	public static void refreshAfterCategoryPotion(class_1308 mob, float scale) {
		if (mob == null || mob.method_73183().method_8608()) {
			return;
		}
		for (class_1304 slot : SLOTS) {
			class_1799 stack = mob.method_6118(slot);
			if (stack.method_7960() || !isBossEquipment(stack)) {
				continue;
			}
			// Itens equipados usam a categoria, não a escala inicial.
			ItemScaleData.setStoredScale(stack, GrowthConfig.categoryScaleForScale(scale));
			if (stack.method_7963()) {
				stack.method_7974(0);
			}
		}
		// Titans ainda sem equipamento de boss recebem o conjunto agora.
		if (scale >= 2.0F) {
			ensureBossEquipment(mob, scale);
		}
	}

	public static void stripPassiveBossEquipment(class_1308 mob) {
		// Intencionalmente vazio: chefes passivos mantêm o equipamento que já têm.
	}

	/**
	 * A missing component or a missing key both read as unmarked, since the key defaults to 0.
	 */
	public static boolean isBossEquipment(class_1799 stack) {
		if (stack == null || stack.method_7960()) {
			return false;
		}
		class_9279 custom = stack.method_58694(class_9334.field_49628);
		if (custom == null) {
			return false;
		}
		return custom.method_57461().method_68083(BOSS_EQUIPMENT_KEY, 0) == 1;
	}

	private static boolean hasBossGear(class_1308 mob) {
		for (class_1304 slot : SLOTS) {
			if (isBossEquipment(mob.method_6118(slot))) {
				return true;
			}
		}
		return false;
	}

	private static void equipSet(class_1308 mob, float scale, int tier) {
		// The sanitized tier is lifted to at least 1, so sword and armor always land in a valid
		// band.
		tier = Math.max(1, BossEquipmentProgression.sanitizeTier(tier));
		// Peças do boss seguem a categoria exibida, não a escala gerada.
		float stored = GrowthConfig.categoryScaleForScale(scale);
		equip(mob, class_1304.field_6169, armor(tier, class_1304.field_6169), stored);
		equip(mob, class_1304.field_6174, armor(tier, class_1304.field_6174), stored);
		equip(mob, class_1304.field_6172, armor(tier, class_1304.field_6172), stored);
		equip(mob, class_1304.field_6166, armor(tier, class_1304.field_6166), stored);
		class_1799 source = mob.method_6047();
		// A held item of one of the four preserved types is kept as a copy; otherwise a tier sword
		// replaces whatever was in the main hand.
		class_1799 weapon = preserveSpecial(source) ? source.method_7972() : new class_1799(sword(tier));
		// The weapon is always a single item, even when it was copied from a larger stack.
		weapon.method_7939(1);
		mark(weapon, stored);
		mob.method_5673(class_1304.field_6173, weapon);
		mob.method_5946(class_1304.field_6173, 2.0F);
	}

	private static void equip(class_1308 mob, class_1304 slot, class_1792 item, float scale) {
		class_1799 stack = new class_1799(item);
		mark(stack, scale);
		mob.method_5673(slot, stack);
		mob.method_5946(slot, 2.0F);
	}

	private static void mark(class_1799 stack, float scale) {
		if (stack.method_7963()) {
			stack.method_7974(0);
		}
		ItemScaleData.setStoredScale(stack, scale);
		class_9279.method_57452(class_9334.field_49628, stack, nbt -> nbt.method_10569(BOSS_EQUIPMENT_KEY, 1));
	}

	private static boolean preserveSpecial(class_1799 stack) {
		return !stack.method_7960() && (stack.method_31574(class_1802.field_8102) || stack.method_31574(class_1802.field_8399)
			|| stack.method_31574(class_1802.field_8547) || stack.method_31574(class_1802.field_49814));
	}

	private static class_1792 sword(int tier) {
		// Tier 3 and above, tier 2, and tier 1 each map to their own sword.
		return tier >= 3 ? class_1802.field_22022 : tier >= 2 ? class_1802.field_8802 : class_1802.field_8371;
	}

	/**
	 * Uses the same three tier bands as sword, and in each band the default branch serves the last
	 * of the four armour slots that equipSet asks for.
	 */
	private static class_1792 armor(int tier, class_1304 slot) {
		if (tier >= 3) {
			return switch (slot) {
				case field_6169 -> class_1802.field_22027;
				case field_6174 -> class_1802.field_22028;
				case field_6172 -> class_1802.field_22029;
				default -> class_1802.field_22030;
			};
		}
		if (tier >= 2) {
			return switch (slot) {
				case field_6169 -> class_1802.field_8805;
				case field_6174 -> class_1802.field_8058;
				case field_6172 -> class_1802.field_8348;
				default -> class_1802.field_8285;
			};
		}
		return switch (slot) {
			case field_6169 -> class_1802.field_8743;
			case field_6174 -> class_1802.field_8523;
			case field_6172 -> class_1802.field_8396;
			default -> class_1802.field_8660;
		};
	}
}
