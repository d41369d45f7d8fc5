/*
 * Extends a hoe use to a square of blocks around the clicked one, sized from the hoe's effective
 * scale, and returns how many blocks changed. replacementFor picks each block's new state.
 * tillArea applies it only where the chunk is loaded and the player may edit.
 */
package br.com.tordavio;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class GiantHoeManager {
	private GiantHoeManager() {
	}

	public static int tillArea(class_3222 player, class_2338 center, class_1799 hoeStack) {
		if (player == null || player.method_7325() || hoeStack == null || hoeStack.method_7960()) {
			return 0;
		}
		if (!(player.method_51469() instanceof class_3218 world)) {
			return 0;
		}
		float scale = ItemScaleData.getEffectiveScale(hoeStack, player);
		int side = GrowthConfig.toolAreaSideForScale(scale);
		if (side <= 1) {
			return 0;
		}
		// For side 3 this spans -1..1, while an even side such as 4 spans -1..2, so the extra row
		// falls on the positive side.
		int min = -((side - 1) / 2);
		int max = side / 2;
		int changed = 0;
		for (int dx = min; dx <= max; dx++) {
			for (int dz = min; dz <= max; dz++) {
				class_2338 pos = center.method_10069(dx, 0, dz);
				// The clicked block itself is left out, and only its neighbours in the square are
				// handled here.
				if (pos.equals(center)) {
					continue;
				}
				// The 8191 limit is checked before each further attempt, so the loop stops once
				// that many blocks have changed.
				if (changed >= 8191) {
					return changed;
				}
				if (!world.method_22340(pos) || !player.method_36971(world, pos) || player.method_21701(world, pos, player.field_13974.method_14257())) {
					continue;
				}
				class_2680 old = world.method_8320(pos);
				class_2680 replacement = replacementFor(world, pos, old);
				if (replacement == null) {
					continue;
				}
				// Flag 3 updates neighbours and sends the change to clients, and the count rises
				// only when the world accepts the new state.
				if (world.method_8652(pos, replacement, 3)) {
					if (old.method_27852(class_2246.field_28685)) {
						class_2248.method_9577(world, pos, new class_1799(class_1802.field_28656));
					}
					changed++;
				}
			}
		}
		return changed;
	}

	private static class_2680 replacementFor(class_3218 world, class_2338 pos, class_2680 old) {
		// Terra grossa e terra enraizada viram terra comum.
		if (old.method_27852(class_2246.field_10253)) {
			return class_2246.field_10566.method_9564();
		}
		if (old.method_27852(class_2246.field_28685)) {
			return class_2246.field_10566.method_9564();
		}
		// Only the three listed block types go on to tilling, and every other block returns null
		// so the caller skips it.
		if (!old.method_27852(class_2246.field_10219) && !old.method_27852(class_2246.field_10566) && !old.method_27852(class_2246.field_10194)) {
			return null;
		}
		// Os demais blocos aceitos só viram solo arado se houver ar acima.
		if (!world.method_8320(pos.method_10084()).method_26215()) {
			return null;
		}
		return class_2246.field_10362.method_9564();
	}
}
