/*
 * Narrows the base class_5361 block check so an explosion using this behavior breaks a block only
 * when ExplosionBlockProtection.canCustomExplosionBreak allows its state and the base check also
 * agrees.
 */
package br.com.tordavio;

import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_1927;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_5361;

/**
 * Entity explosion behavior that additionally respects ExplosionBlockProtection.
 */
public final class TitanExplosionBehavior extends class_5361 {

    public TitanExplosionBehavior(class_1297 entity) {
        super(entity);
    }

    @Override
    public boolean method_29554(class_1927 explosion, class_1922 world, class_2338 pos, class_2680 state, float power) {
        // The protection check runs first and short-circuits, so the base check is never called
        // for a refused state.
        return ExplosionBlockProtection.canCustomExplosionBreak(state)
                && super.method_29554(explosion, world, pos, state, power);
    }
}
