/*
 * Keeps one server boss bar per titan that some player is near, showing the titan's category and
 * health. Every tenth server tick, tick picks for each non-spectator player the single nearest
 * living titan within the configured range. It then syncs the shared BARS map: chosen titans get a
 * bar created or updated, viewers are added and removed to match, and bars of titans nobody chose
 * are cleared and dropped. clearAll empties every bar and the map.
 */
package br.com.tordavio;

import br.com.tordavio.api.GrowthEntityData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1259;
import net.minecraft.class_1308;
import net.minecraft.class_2561;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.server.MinecraftServer;

public final class GiantMobBossBarManager {
	/**
	 * Bars persist between passes, keyed by titan UUID, so a bar is reused rather than rebuilt
	 * while its titan stays chosen.
	 */
	private static final Map<UUID, class_3213> BARS = new HashMap<>();

	private GiantMobBossBarManager() {
	}

	public static void tick(MinecraftServer server) {
		if (server == null || server.method_3780() % 10 != 0) {
			return;
		}
		double range = GrowthConfig.GIANT_BOSS_BAR_RANGE;
		double rangeSq = range * range;
		Map<UUID, class_1308> selectedByTitan = new HashMap<>();
		Map<UUID, Set<class_3222>> viewersByTitan = new HashMap<>();
		for (class_3218 world : server.method_3738()) {
			for (class_3222 player : world.method_18456()) {
				if (player.method_7325()) {
					continue;
				}
				class_1308 nearest = null;
				// Starting at the squared range drops mobs that sit in the search box's corners
				// but beyond the real radius. Because of the <= test, a tie goes to the later mob.
				double nearestSq = rangeSq;
				for (class_1308 mob : world.method_8390(class_1308.class, player.method_5829().method_1014(range),
						GiantMobBossBarManager::isTitan)) {
					double distSq = mob.method_5858(player);
					if (distSq <= nearestSq) {
						nearestSq = distSq;
						nearest = mob;
					}
				}
				if (nearest == null) {
					continue;
				}
				UUID uuid = nearest.method_5667();
				selectedByTitan.put(uuid, nearest);
				// Each player lands in exactly one titan's viewer set, so nobody gets two bars
				// from one pass.
				viewersByTitan.computeIfAbsent(uuid, ignored -> new HashSet<>()).add(player);
			}
		}
		Set<UUID> active = new HashSet<>();
		for (Map.Entry<UUID, class_1308> entry : selectedByTitan.entrySet()) {
			UUID uuid = entry.getKey();
			class_1308 mob = entry.getValue();
			if (!mob.method_5805() || mob.method_31481()) {
				continue;
			}
			active.add(uuid);
			class_3213 bar = BARS.computeIfAbsent(uuid, ignored -> new class_3213(bossName(mob),
				class_1259.class_1260.field_5783, class_1259.class_1261.field_5795));
			bar.method_5413(bossName(mob));
			// The floor prevents division by zero, and health 30 of 40 gives progress 0.75.
			float maxHealth = Math.max(0.0001F, mob.method_6063());
			bar.method_5408(class_3532.method_15363(mob.method_6032() / maxHealth, 0.0F, 1.0F));
			Set<class_3222> shouldSee = viewersByTitan.getOrDefault(uuid, Set.of());
			for (class_3222 player : shouldSee) {
				if (!bar.method_14092().contains(player)) {
					bar.method_14088(player);
				}
			}
			// Iterates over a copy because removing players changes the bar's own player
			// collection.
			for (class_3222 player : new ArrayList<>(bar.method_14092())) {
				if (!shouldSee.contains(player)) {
					bar.method_14089(player);
				}
			}
		}
		// Titans that died, left range or were chosen by no player are missing from active, so
		// their bars are emptied and removed.
		for (UUID uuid : new ArrayList<>(BARS.keySet())) {
			if (!active.contains(uuid)) {
				class_3213 bar = BARS.remove(uuid);
				if (bar != null) {
					bar.method_14094();
				}
			}
		}
	}

	public static void clearAll() {
		for (class_3213 bar : BARS.values()) {
			bar.method_14094();
		}
		BARS.clear();
	}

	private static boolean isTitan(class_1308 mob) {
		return mob.method_5805() && GiantBossRules.isTitan(mob);
	}

	private static class_2561 bossName(class_1308 mob) {
		float scale = ((GrowthEntityData) mob).tordavio$getScaleOverride();
		// A barra mostra a categoria (Titan 2x, Titan 3x...), não a escala real.
		int category = Math.round(GrowthConfig.categoryScaleForScale(scale));
		return class_2561.method_43470("Titan " + category + "x — ").method_10852(mob.method_5476());
	}
}
