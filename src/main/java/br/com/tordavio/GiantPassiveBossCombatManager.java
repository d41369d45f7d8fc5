package br.com.tordavio;

import br.com.tordavio.api.GrowthEntityData;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Makes a passive titan chase and hit only the player returned by method_49107, and only within
 * 128 blocks.
 */
public final class GiantPassiveBossCombatManager {
	// Distância máxima para o chefe passivo perseguir o jogador que o atacou.
	private static final double MAX_RETALIATION_DISTANCE = 128.0D;
	// Intervalo entre ataques, em ticks.
	private static final int ATTACK_INTERVAL_TICKS = 20;

	private GiantPassiveBossCombatManager() {
	}

	public static void tick(class_1308 mob) {
		if (mob == null || mob.method_73183().method_8608() || !GiantBossRules.isPassiveBoss(mob)) {
			return;
		}
		if (!(mob.method_73183() instanceof class_3218 world)) {
			return;
		}
		class_1309 attacker = mob.method_49107();
		if (!(attacker instanceof class_3222 player)) {
			// Without a player attacker the target is cleared and navigation stops.
			mob.method_5980(null);
			if (mob instanceof class_1314 pathAware) {
				pathAware.method_5942().method_6340();
			}
			return;
		}
		if (!player.method_5805() || player.method_7325() || player.method_68878()) {
			// The target is cleared only if it is still this player, so a different target set
			// elsewhere is kept.
			if (mob.method_5968() == player) {
				mob.method_5980(null);
			}
			return;
		}
		double distSq = mob.method_5858(player);
		// The distances are compared squared: 128 blocks is 16384.
		if (distSq > MAX_RETALIATION_DISTANCE * MAX_RETALIATION_DISTANCE) {
			// O jogador fugiu para longe demais: o boss deixa de tê-lo como alvo.
			if (mob.method_5968() == player) {
				mob.method_5980(null);
			}
			return;
		}
		// Target the attacking player and move toward it.
		mob.method_5980(player);
		if (mob instanceof class_1314 pathAware) {
			// Path-aware mobs use the vanilla navigation and look control to reach the player.
			pathAware.method_5942().method_6335(player, 1.0D);
			mob.method_5988().method_6226(player, 30.0F, 30.0F);
		} else {
			// Other mobs get an eased horizontal velocity toward the player, capped at 0.18.
			class_243 delta = new class_243(player.method_23317() - mob.method_23317(), player.method_23318() - mob.method_23318(), player.method_23321() - mob.method_23321());
			// Skips the push when mob and player nearly coincide, since a near-zero vector has no
			// usable direction.
			if (delta.method_1027() > 0.0001D) {
				// Blends 25% of a 0.16 push into the current velocity each tick. From rest, the
				// first tick gives 0.04. Vertical velocity is kept.
				class_243 desired = delta.method_1029().method_1021(0.16D);
				class_243 current = mob.method_18798();
				double vx = current.field_1352 * 0.75D + desired.field_1352 * 0.25D;
				double vz = current.field_1350 * 0.75D + desired.field_1350 * 0.25D;
				double horizontal = Math.sqrt(vx * vx + vz * vz);
				// Both horizontal parts are rescaled together, so the direction is kept while the
				// speed is capped at 0.18.
				if (horizontal > 0.18D) {
					double scale = 0.18D / horizontal;
					vx *= scale;
					vz *= scale;
				}
				mob.method_18800(vx, current.field_1351, vz);
			}
		}
		// Attack only when the expanded bounding box touches the player.
		if (mob.field_6012 % ATTACK_INTERVAL_TICKS == 0 && mob.method_5829().method_1014(1.5D).method_994(player.method_5829())) {
			float scale = ((GrowthEntityData) mob).tordavio$getScaleOverride();
			float damage = GrowthConfig.passiveBossRetaliationDamageForScale(scale);
			player.method_64397(world, world.method_48963().method_48812(mob), damage);
		}
	}
}
