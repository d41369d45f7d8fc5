/*
 * Breaks a volume of matching blocks next to a mined block when the player holds a recognised
 * tool, with the size set by the tool's effective scale. breakArea sorts the held stack into a
 * ToolKind and asks GrowthConfig for a square side and a depth. It then walks square layers lying
 * across the axis where the player's look is strongest, stepping away from the player layer by
 * layer, and passes each eligible block to SilentBlockBreaker. ACTIVE_PLAYERS is shared static
 * state that marks players who are mid-break, so nested calls return 0 at once, and isAreaBreaking
 * exposes that mark to other code. A sound plays at the center when at least one block broke.
 */
package br.com.tordavio;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3489;

public final class AreaMiningManager {
    /**
     * Holds the ids of players whose breakArea call is running. The id is added before the loop
     * and removed in finally, so an exception cannot leave a player marked. It is a plain HashSet
     * with no synchronisation.
     */
    private static final Set<UUID> ACTIVE_PLAYERS = new HashSet<>();

    private AreaMiningManager() {
    }

    public static boolean isAreaBreaking(class_3222 player) {
        return ACTIVE_PLAYERS.contains(player.method_5667());
    }

    /**
     * Returns how many blocks around center were broken, and 0 for every early exit. The center
     * block itself is excluded by the loop and never broken here.
     */
    public static int breakArea(class_3222 player, class_2338 center, class_2680 originalState) {
        if (player.method_7325()) {
            return 0;
        }

        class_1799 tool = player.method_6047();
        ToolKind kind = ToolKind.of(tool);
        if (kind == ToolKind.NONE || !kind.matches(originalState)) {
            return 0;
        }

        float toolScale = ItemScaleData.getEffectiveScale(tool, player);
        int side = GrowthConfig.toolAreaSideForScale(toolScale);
        int depthLimit = GrowthConfig.toolDepthForScale(toolScale);
        // A side of 1 covers only the center block, which the loop skips, and a depth below 1
        // covers nothing, so there is nothing to do.
        if (side <= 1 || depthLimit < 1) {
            return 0;
        }

        UUID id = player.method_5667();
        // Guards against re-entrant area breaking triggered by the blocks broken below.
        if (!ACTIVE_PLAYERS.add(id)) {
            return 0;
        }

        int broken = 0;
        try {
            if (!(player.method_51469() instanceof class_3218 world)) {
                return 0;
            }

            class_2350.class_2351 planeNormal = choosePlaneNormal(player, center);
            int depthSign = depthSign(player, planeNormal);
            // An odd side gives a symmetric range, and an even side puts the extra column on the
            // positive side: side 3 gives -1..1, side 4 gives -1..2.
            int min = -((side - 1) / 2);
            int max = side / 2;

            // Depth 0 is the layer through center, and each later layer moves one block further
            // along the chosen axis in the depthSign direction. The label lets the block cap leave
            // all three loops at once.
            volume:
            for (int depth = 0; depth < depthLimit; depth++) {
                for (int offsetA = min; offsetA <= max; offsetA++) {
                    for (int offsetB = min; offsetB <= max; offsetB++) {
                        class_2338 target = offsetInVolume(center, planeNormal, depthSign, depth, offsetA, offsetB);
                        if (target.equals(center)) {
                            continue;
                        }
                        // Checked before each candidate, so a single call never breaks more than
                        // 8191 blocks.
                        if (broken >= 8191) {
                            break volume;
                        }
                        if (!world.method_22340(target)) {
                            continue;
                        }

                        class_2680 state = world.method_8320(target);
                        if (state.method_26215() || !kind.matches(state)) {
                            continue;
                        }
                        if (state.method_26214(world, target) < 0.0F) {
                            continue;
                        }
                        if (!player.method_36971(world, target) || player.method_21701(world, target, player.field_13974.method_14257())) {
                            continue;
                        }

                        // The fifth argument is the negation of player.method_68878().
                        // GIANT_TOOL_MINING is the only origin whose countsForGrowth is true.
                        if (SilentBlockBreaker.breakBlock(
                            world,
                            target,
                            player,
                            tool,
                            !player.method_68878(),
                            BlockBreakOrigin.GIANT_TOOL_MINING
                        )) {
                            broken++;
                        }
                    }
                }
            }
        } finally {
            ACTIVE_PLAYERS.remove(id);
        }

        // The world is read again because the pattern variable from the try block is out of scope
        // here. Volume grows with log1p(side) and is capped at 3.5: side 5 gives 0.8 + ln 6 × 0.25
        // ≈ 1.25.
        if (broken > 0 && player.method_51469() instanceof class_3218 world) {
            double x = center.method_10263() + 0.5D;
            double y = center.method_10264() + 0.5D;
            double z = center.method_10260() + 0.5D;
            world.method_47967(
                null,
                x,
                y,
                z,
                class_3417.field_15026,
                class_3419.field_15245,
                Math.min(3.5F, 0.8F + (float) Math.log1p(side) * 0.25F),
                0.82F,
                world.method_8409().method_43055()
            );
        }

        return broken;
    }

    /**
     * Picks the axis whose look component (field_1352, field_1351, field_1350) has the largest
     * magnitude. Ties go to field_11052 first, then field_11048. For a look of (0.6, -0.7, 0.2)
     * the result is field_11052.
     */
    private static class_2350.class_2351 choosePlaneNormal(class_3222 player, class_2338 center) {
        class_243 look = player.method_5828(1.0F);
        double ax = Math.abs(look.field_1352);
        double ay = Math.abs(look.field_1351);
        double az = Math.abs(look.field_1350);

        if (ay >= ax && ay >= az) {
            return class_2350.class_2351.field_11052;
        }
        if (ax >= az) {
            return class_2350.class_2351.field_11048;
        }
        return class_2350.class_2351.field_11051;
    }

    /**
     * Returns +1 or -1 from the sign of the look component on the chosen axis, so the depth layers
     * extend in the look direction. A zero component counts as positive.
     */
    private static int depthSign(class_3222 player, class_2350.class_2351 normal) {
        class_243 look = player.method_5828(1.0F);
        return switch (normal) {
            case field_11048 -> look.field_1352 >= 0.0D ? 1 : -1;
            case field_11052 -> look.field_1351 >= 0.0D ? 1 : -1;
            case field_11051 -> look.field_1350 >= 0.0D ? 1 : -1;
        };
    }

    /**
     * Puts the signed depth on the chosen axis and the two in-plane offsets on the other two
     * coordinates, kept in x, y, z order. For example, field_11048 with depthSign -1, depth 2 and
     * offsets (1, -1) gives center + (-2, 1, -1).
     */
    private static class_2338 offsetInVolume(class_2338 center, class_2350.class_2351 normal, int depthSign, int depth, int offsetA, int offsetB) {
        int d = depth * depthSign;
        return switch (normal) {
            case field_11048 -> center.method_10069(d, offsetA, offsetB);
            case field_11052 -> center.method_10069(offsetA, d, offsetB);
            case field_11051 -> center.method_10069(offsetA, offsetB, d);
        };
    }

    /**
     * Sorts the held stack by item tags and tests whether a block state carries the block tag or
     * tags that kind accepts. NONE matches nothing, which makes breakArea stop, and AXE accepts
     * either of two tags.
     */
    private enum ToolKind {
        NONE {
            boolean matches(class_2680 state) {
                return false;
            }
        },
        PICKAXE {
            boolean matches(class_2680 state) {
                return state.method_26164(class_3481.field_33715);
            }
        },
        AXE {
            boolean matches(class_2680 state) {
                return state.method_26164(class_3481.field_15475) || state.method_26164(class_3481.field_15503);
            }
        },
        SHOVEL {
            boolean matches(class_2680 state) {
                return state.method_26164(class_3481.field_33716);
            }
        };

        abstract boolean matches(class_2680 state);

        /**
         * Tags are tested in pickaxe, axe, shovel order, so a stack with several of them resolves
         * to the first match.
         */
        static ToolKind of(class_1799 stack) {
            if (stack.method_31573(class_3489.field_42614)) {
                return PICKAXE;
            }
            if (stack.method_31573(class_3489.field_42612)) {
                return AXE;
            }
            if (stack.method_31573(class_3489.field_42615)) {
                return SHOVEL;
            }
            return NONE;
        }
    }
}
