/*
 * Decides whether custom explosions may break a block state. A null state, or one where
 * method_26215 is true, is refused; otherwise GrowthConfig judges the block's method_9520 value.
 */
package br.com.tordavio;

import net.minecraft.class_2680;

public final class ExplosionBlockProtection {
    private ExplosionBlockProtection() {
    }

    public static boolean canCustomExplosionBreak(class_2680 state) {
        if (state == null || state.method_26215()) {
            return false;
        }

        return !GrowthConfig.isExplosionImmuneBlastResistance(state.method_26204().method_9520());
    }
}
