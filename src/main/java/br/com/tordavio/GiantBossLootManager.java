/*
 * Runs the one-time extra loot when a titan dies. It first calls the shared mineral drop and, for
 * passive titans, the two-tool drop. It may then spawn a scaled bonus stack and, for aggressive
 * titans, one tier reward. A tag on the mob records that this already happened, so later calls for
 * the same mob add nothing. Every stack spawned here carries the titan's own scale through
 * ItemScaleData.
 */
package br.com.tordavio;

import br.com.tordavio.api.GrowthEntityData;

import net.minecraft.class_1308;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3218;
import net.minecraft.class_5819;

public final class GiantBossLootManager {
	public static final float BONUS_DROP_CHANCE = 0.50F;
	private static final String BONUS_DROPPED_TAG = "frompixeltotitan.giant_boss_bonus_dropped";
	private static final String LEGACY_BONUS_DROPPED_TAG = "tordavio.giant_boss_bonus_dropped";

	private GiantBossLootManager() {
	}

	public static void dropBonusLoot(class_3218 world, class_1308 mob) {
		if (world == null || mob == null || !GiantBossRules.isTitan(mob)) {
			return;
		}
		// Either the current tag or the older tag blocks a second drop, but only the current tag
		// is ever written.
		if (mob.method_5752().contains(BONUS_DROPPED_TAG) || mob.method_5752().contains(LEGACY_BONUS_DROPPED_TAG)) {
			return;
		}
		// The tag goes on before any item spawns, so a later call for the same mob stops at the
		// check above.
		mob.method_5780(BONUS_DROPPED_TAG);

		BossMineralDropManager.dropBossMinerals(world, mob);
		if (GiantBossRules.isPassiveBoss(mob)) {
			GiantPassiveBossToolLootManager.dropTwoDifferentTools(world, mob);
		}
		// The cast holds because isTitan already required GrowthEntityData.
		GrowthEntityData growthEntity = (GrowthEntityData) mob;
		float scale = growthEntity.tordavio$getScaleOverride();
		// A config tier below 1 is lifted to 1, so the reward switch never sees zero or negative
		// input.
		int tier = Math.max(1, GrowthConfig.categoryTierForScale(scale));
		// A partir da escala 28x: chance de drop extra, com quantidade maior no tier 7+.
		if (scale + 0.0001F >= 28.0F && world.method_8409().method_43057() < BONUS_DROP_CHANCE) {
			// Tier 7 and up gives 2 to 4 items (2 plus a roll of 0 to 2), and lower tiers give 1
			// or 2.
			int count = tier >= 7
				? 2 + world.method_8409().method_43048(3)
				: 1 + world.method_8409().method_43048(2);
			spawnBossDrop(world, mob, class_1802.field_22020, count, scale);
		}
		// This roll is separate from the one above, so an aggressive titan at 28x or more can get
		// both drops, each at 50% odds.
		if (GiantBossRules.isAggressiveBoss(mob) && world.method_8409().method_43057() < BONUS_DROP_CHANCE) {
			class_1792 reward = hostileRewardForTier(tier, world.method_8409());
			spawnBossDrop(world, mob, reward, 1, scale);
		}
	}

	private static class_1792 passiveMineralForTier(int tier, class_5819 random) {
		class_1792[] pool = switch (tier) {
			case 1 -> new class_1792[] {class_1802.field_8713, class_1802.field_27022};
			case 2 -> new class_1792[] {class_1802.field_8713, class_1802.field_27022, class_1802.field_8620};
			case 3 -> new class_1792[] {class_1802.field_27022, class_1802.field_8620, class_1802.field_8725};
			case 4 -> new class_1792[] {class_1802.field_8620, class_1802.field_8725, class_1802.field_8759,
				class_1802.field_8695};
			case 5 -> new class_1792[] {class_1802.field_8725, class_1802.field_8759, class_1802.field_8695,
				class_1802.field_8477};
			case 6 -> new class_1792[] {class_1802.field_8759, class_1802.field_8695, class_1802.field_8477};
			default -> new class_1792[] {class_1802.field_8695, class_1802.field_8477, class_1802.field_8759};
		};
		return pool[random.method_43048(pool.length)];
	}

	/**
	 * Picks evenly from a per-tier pool, and tier 7 and above falls to the default pool.
	 */
	private static class_1792 hostileRewardForTier(int tier, class_5819 random) {
		class_1792[] pool = switch (tier) {
			case 1 -> new class_1792[] {class_1802.field_8463};
			case 2 -> new class_1792[] {class_1802.field_8463, class_1802.field_8477};
			case 3 -> new class_1792[] {class_1802.field_8477};
			case 4 -> new class_1792[] {class_1802.field_8477, class_1802.field_8463};
			case 5 -> new class_1792[] {class_1802.field_8477, class_1802.field_8463, class_1802.field_8367};
			case 6 -> new class_1792[] {class_1802.field_22020, class_1802.field_8367};
			default -> new class_1792[] {class_1802.field_22020, class_1802.field_8367};
		};
		return pool[random.method_43048(pool.length)];
	}

	/**
	 * Spawns the stack half a block above the mob's position with the pickup delay reset and the
	 * mob recorded on the item entity. It stores the raw scale, not the category scale.
	 */
	private static void spawnBossDrop(class_3218 world, class_1308 mob, class_1792 item, int count, float scale) {
		class_1799 stack = new class_1799(item, count);
		ItemScaleData.setStoredScale(stack, scale);
		class_1542 entity = new class_1542(world, mob.method_23317(), mob.method_23318() + 0.5D, mob.method_23321(), stack);
		entity.method_6988();
		entity.method_6981(mob);
		world.method_8649(entity);
	}

}
