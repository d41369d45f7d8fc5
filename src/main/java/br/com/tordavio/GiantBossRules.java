/*
 * Sorts mobs into titans, meaning GrowthEntityData mobs with a scale override of at least 2.
 * Titans are split into aggressive and passive by whether they are class_1588 instances, so each
 * titan is exactly one of the two.
 */
package br.com.tordavio;

import br.com.tordavio.api.GrowthEntityData;

import net.minecraft.class_1308;
import net.minecraft.class_1588;

public final class GiantBossRules {
	private GiantBossRules() {
	}

	// Titan = escala mínima 2x.
	public static boolean isTitan(class_1308 mob) {
		return mob instanceof GrowthEntityData data && data.tordavio$getScaleOverride() >= 2.0F;
	}

	public static boolean isAggressiveBoss(class_1308 mob) {
		return isTitan(mob) && mob instanceof class_1588;
	}

	public static boolean isPassiveBoss(class_1308 mob) {
		return isTitan(mob) && !(mob instanceof class_1588);
	}
}
