/*
 * Removes one block from a server world without the normal player break path, optionally spawning
 * its drops first, and reports whether removal happened. The origin decides whether a player
 * breaker earns GrowthConfig.BLOCK_BREAK_POINTS; the five-argument overload passes
 * BlockBreakOrigin.OTHER.
 */
package br.com.tordavio;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Removes blocks directly from the world, optionally dropping their stacks.
 */
public final class SilentBlockBreaker {

    private SilentBlockBreaker() {
    }

    public static boolean breakBlock(class_3218 world, class_2338 pos, class_1297 breaker, class_1799 tool, boolean drop) {
        return breakBlock(world, pos, breaker, tool, drop, BlockBreakOrigin.OTHER);
    }

    public static boolean breakBlock(
            class_3218 world,
            class_2338 pos,
            class_1297 breaker,
            class_1799 tool,
            boolean drop,
            BlockBreakOrigin origin
    ) {
        // A null world or pos, or a position failing method_22340, returns false with no side
        // effects.
        if (world == null || pos == null || !world.method_22340(pos)) return false;

        class_2680 state = world.method_8320(pos);
        // States where method_26215 holds or whose method_26214 value is below zero are refused
        // and left in place.
        if (state.method_26215() || state.method_26214(world, pos) < 0f) return false;

        class_2586 blockEntity = state.method_31709() ? world.method_8321(pos) : null;
        // A null tool becomes class_1799.field_8037 so the drop calls never receive null.
        class_1799 safeTool = tool == null ? class_1799.field_8037 : tool;

        if (drop) {
            class_2248.method_9511(state, world, pos, blockEntity, breaker, safeTool);
            state.method_26180(world, pos, safeTool, true);
        }

        // Growth is granted only when this returns true, so if removal fails after drops were
        // spawned, no points are given.
        boolean removed = world.method_8650(pos, false);
        if (removed && origin != null && origin.countsForGrowth() && breaker instanceof class_3222 player) {
            GrowthManager.grow(player, GrowthConfig.BLOCK_BREAK_POINTS);
        }
        return removed;
    }
}
