/*
 * Makes a normally harmless mob fight back against the last player who hit it. Each call to tick
 * checks for a new hit and starts or renews a retaliation window keyed to that player's UUID. It
 * then chases and strikes while the window lasts and the player is alive, not matching
 * method_7325, and within MAX_CHASE_RANGE. The caller owns one State per mob, and both counters
 * drop by 5 per call.
 */
package br.com.tordavio;

import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class TitanPassiveRetaliationManager {
    /**
     * Renewed on each new hit; at 5 per call, the window lasts 120 calls.
     */
    public static final int RETALIATION_TICKS = 600;
    public static final double MAX_CHASE_RANGE = 96.0;
    private static final int ATTACK_COOLDOWN_TICKS = 20;

    private TitanPassiveRetaliationManager() {
    }

    public static void tick(State state, class_1308 mob, class_3218 world, float scale) {
        if (state == null || mob == null || world == null) {
            return;
        }
        // Mobs that are not normally harmless get clear(), which resets the counters without
        // touching the mob's target or path.
        if (!BossMineralDropManager.isNormallyHarmless(mob)) {
            state.clear();
            return;
        }

        class_1309 lastAttacker = mob.method_49107();
        int attackedTime = mob.method_6117();
        // A hit counts as new only when method_6117 differs from the last value seen. Starting at
        // Integer.MIN_VALUE lets the first hit register, and a hit from another player switches
        // the target and restarts the window at 600.
        if (lastAttacker instanceof class_3222 player && attackedTime != state.lastObservedAttackedTime) {
            state.lastObservedAttackedTime = attackedTime;
            state.target = player.method_5667();
            state.remainingTicks = RETALIATION_TICKS;
        }

        if (state.remainingTicks <= 0 || state.target == null) {
            state.clearTarget(mob);
            return;
        }

        // Looked up by UUID through the server's player list on each call, so a player who is not
        // found yields null and ends the chase.
        class_3222 target = world.method_8503().method_3760().method_14602(state.target);
        double maxSq = MAX_CHASE_RANGE * MAX_CHASE_RANGE;
        if (target == null
                || !target.method_5805()
                || target.method_7325()
                || mob.method_5858(target) > maxSq) {
            state.clearTarget(mob);
            return;
        }

        // For example, remainingTicks goes from 600 to 595, and a cooldown of 20 reaches 0 after
        // four calls, so strikes come at least four calls apart.
        state.remainingTicks = Math.max(0, state.remainingTicks - 5);
        state.attackCooldown = Math.max(0, state.attackCooldown - 5);
        mob.method_5980(target);
        if (mob instanceof class_1314 pathAware) {
            pathAware.method_5942().method_6335(target, 1.0);
        }
        // The mob keeps chasing but does not strike until the cooldown is 0 and method_42150
        // accepts the target.
        if (state.attackCooldown > 0 || !mob.method_42150(target)) {
            return;
        }

        float damage = retaliationDamage(scale);
        mob.method_6104(class_1268.field_5808);
        // The cooldown is set only when the damage call returns true, so a failed hit is tried
        // again on the next call.
        if (target.method_64397(world, world.method_48963().method_48812(mob), damage)) {
            state.attackCooldown = ATTACK_COOLDOWN_TICKS;
        }
    }

    /**
     * Tiers 1 to 7 give rising damage, for example 4.0 at tier 3; any other tier, including 0,
     * gives 2.0.
     */
    public static float retaliationDamage(float scale) {
        return switch (GrowthConfig.categoryTierForScale(scale)) {
            case 1 -> 3.0F;
            case 2 -> 3.5F;
            case 3 -> 4.0F;
            case 4 -> 4.5F;
            case 5 -> 5.5F;
            case 6 -> 6.5F;
            case 7 -> 7.5F;
            default -> 2.0F;
        };
    }

    public static final class State {
        private UUID target;
        private int remainingTicks;
        private int attackCooldown;
        /**
         * Neither clear nor clearTarget resets this, so an old hit is never counted again after
         * its window ends.
         */
        private int lastObservedAttackedTime = Integer.MIN_VALUE;

        /**
         * Drops the mob's target and stops its navigation only when that target is the remembered
         * player, leaving a target set elsewhere alone, then zeroes both counters.
         */
        private void clearTarget(class_1308 mob) {
            if (mob != null && target != null && mob.method_5968() != null && mob.method_5968().method_5667().equals(target)) {
                mob.method_5980(null);
                if (mob instanceof class_1314 pathAware) {
                    pathAware.method_5942().method_6340();
                }
            }
            target = null;
            remainingTicks = 0;
            attackCooldown = 0;
        }

        private void clear() {
            target = null;
            remainingTicks = 0;
            attackCooldown = 0;
        }
    }
}
