/*
 * When a player lands hard enough, breaks a bowl of blocks under them, damages and pushes away
 * nearby mobs, and plays a sound at the landing point. The public impact entry first runs a chain
 * of guards: a server world, two player-state checks, downward speed, and a radius and required
 * fall distance derived from scale. It then calls breakTerrain and hitNearbyMobs with the same
 * center and radius. The scale comes from the player's GrowthEntityData override and drives every
 * size-dependent number through GrowthConfig. The optional mounted entity is used only to spare it
 * from the mob hit.
 */
package br.com.tordavio;

import br.com.tordavio.api.GrowthEntityData;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class LandingImpactManager {
    private LandingImpactManager() {
    }

    /**
     * Overload with no mounted entity, so no mob is exempted from the hit.
     */
    public static boolean impact(class_3222 player, double verticalVelocity, double fallDistance) {
        return impact(player, verticalVelocity, fallDistance, null);
    }

    public static boolean impact(
        class_3222 player,
        double verticalVelocity,
        double fallDistance,
        class_1297 mounted
    ) {
        // Only a class_3218 world continues; the pattern also binds serverWorld for the block and
        // entity calls below.
        if (!(player.method_51469() instanceof class_3218 serverWorld)) {
            return false;
        }
        if (player.method_7325() || player.method_31549().field_7479) {
            return false;
        }

        // A falling player has negative verticalVelocity, so the downward speed must reach the
        // configured minimum; with a minimum of 0.5, -0.4 returns false and -0.6 continues.
        if (verticalVelocity > -GrowthConfig.LANDING_IMPACT_MIN_DOWNWARD_SPEED) {
            return false;
        }

        float scale = ((GrowthEntityData) player).tordavio$getScaleOverride();
        // A radius of zero or below means this scale produces no impact.
        int radius = GrowthConfig.landingImpactRadiusForScale(scale);
        if (radius <= 0) {
            return false;
        }

        double requiredFall = GrowthConfig.landingImpactRequiredDropForScale(scale);
        // A non-finite required drop turns the impact off. The 0.0001 tolerance absorbs rounding:
        // a fall of 2.99995 against 3.0 still counts.
        if (!Double.isFinite(requiredFall) || fallDistance + 0.0001D < requiredFall) {
            return false;
        }

        double x = player.method_23317();
        double y = player.method_23318();
        double z = player.method_23321();

        // Terrain breaks before mobs are hit; the returned block count is not used here.
        breakTerrain(serverWorld, player, x, y, z, radius);
        hitNearbyMobs(serverWorld, player, x, y, z, radius, scale, mounted);

        // Volume starts at 1.20, gains 0.25 per radius block and is capped at 4.0: radius 4 gives
        // 2.20, and radius 12 gives 4.20, capped to 4.0.
        serverWorld.method_8465(
            null,
            x,
            y,
            z,
            class_3417.field_15152,
            class_3419.field_15245,
            Math.min(4.0F, 1.20F + radius * 0.25F),
            0.72F,
            serverWorld.method_8409().method_43055()
        );

        return true;
    }

    /**
     * Breaks blocks in the lower half of a sphere around the landing point and returns how many
     * broke, stopping at GrowthConfig.MAX_LANDING_IMPACT_BLOCKS.
     */
    private static int breakTerrain(
        class_3218 world,
        class_3222 player,
        double x,
        double y,
        double z,
        int radius
    ) {
        // Offsetting 0.15 down puts the center in the block under the feet even when y sits
        // exactly on a block boundary: 64.0 becomes 63.85, which is block 63.
        class_2338 center = class_2338.method_49637(x, y - 0.15D, z);
        int radiusSq = radius * radius;
        int broken = 0;

        // dy only runs from -radius to 0, so nothing above the center layer is touched.
        for (int dy = -radius; dy <= 0; dy++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    // Integer sphere test: with radius 2, (1,-1,1) is kept since 3 <= 4, and
                    // (2,-1,0) is skipped since 5 > 4.
                    if (dx * dx + dy * dy + dz * dz > radiusSq) {
                        continue;
                    }

                    // The cap is checked before each candidate, so the loop order (deepest layer
                    // first, then x, then z) decides which blocks break once the limit is hit.
                    if (broken >= GrowthConfig.MAX_LANDING_IMPACT_BLOCKS) {
                        return broken;
                    }

                    class_2338 target = center.method_10069(dx, dy, dz);
                    if (!world.method_22340(target)) {
                        continue;
                    }

                    class_2680 state = world.method_8320(target);
                    if (state.method_26215()) {
                        continue;
                    }
                    // A negative method_26214 value excludes the block.
                    if (state.method_26214(world, target) < 0.0F) {
                        continue;
                    }
                    // Blocks that ExplosionBlockProtection refuses for custom explosions are also
                    // kept from landings.
                    if (!ExplosionBlockProtection.canCustomExplosionBreak(state)) {
                        continue;
                    }

                    // A block is skipped if method_36971 is false for the player, or if
                    // method_21701 is true for the player's field_13974 mode value.
                    if (!player.method_36971(world, target)) {
                        continue;
                    }
                    if (player.method_21701(world, target, player.field_13974.method_14257())) {
                        continue;
                    }

                    // Drops are produced unless method_68878 holds for the player. The break is
                    // tagged with BlockBreakOrigin.LANDING_IMPACT.
                    boolean shouldDrop = !player.method_68878();
                    if (SilentBlockBreaker.breakBlock(
                        world,
                        target,
                        player,
                        player.method_6047(),
                        shouldDrop,
                        BlockBreakOrigin.LANDING_IMPACT
                    )) {
                        // Only breaks that SilentBlockBreaker reports as successful count toward
                        // the cap.
                        broken++;
                    }
                }
            }
        }

        return broken;
    }

    /**
     * Damages and pushes away living mobs within the radius, scaling both by how close each mob is
     * to the landing point.
     */
    private static void hitNearbyMobs(
        class_3218 world,
        class_3222 player,
        double x,
        double y,
        double z,
        int radius,
        float scale,
        class_1297 mounted
    ) {
        // The floor of 1 keeps the falloff divisor below from reaching zero.
        double radiusD = Math.max(1.0D, radius);
        // The box is a cube, so mobs in its corners are filtered out again by the true distance
        // check below.
        class_238 area = new class_238(
            x - radiusD,
            y - radiusD,
            z - radiusD,
            x + radiusD,
            y + radiusD,
            z + radiusD
        );

        // The player is passed as both arguments of the damage source, so the hit is attributed to
        // the player.
        class_1282 source = world.method_48963().method_48819(player, player);
        float maxDamage = GrowthConfig.landingImpactDamageForScale(scale);

        for (class_1297 entity : world.method_8333(player, area, candidate ->
            candidate instanceof class_1308
                && candidate.method_5805()
                && !candidate.method_7325()
        )) {
            // Repeats the predicate's type test only to bind the class_1308 variable.
            if (!(entity instanceof class_1308 living)) {
                continue;
            }
            // The mounted entity is spared when matched by identity or by equal method_5667
            // values, so a different object for the same entity also matches.
            if (mounted != null
                && (living == mounted || living.method_5667().equals(mounted.method_5667()))) {
                continue;
            }

            double distance = Math.sqrt(living.method_5649(x, y, z));
            if (distance > radiusD) {
                continue;
            }

            // Linear falloff from 1 at the center to 0 at the edge. With radius 4, a mob at
            // distance 1 gets 0.75, and a mob at exactly 4 gets 0 and is skipped.
            double factor = 1.0D - distance / radiusD;
            if (factor <= 0.0D) {
                continue;
            }

            // Hits below 0.25 are dropped but the knockback still applies: maxDamage 10 at factor
            // 0.02 gives 0.2, so no damage.
            float damage = (float)(maxDamage * factor);
            if (damage > 0.25F) {
                living.method_64397(world, source, damage);
            }

            class_243 away = new class_243(
                living.method_23317() - x,
                living.method_23318() - y,
                living.method_23321() - z
            );
            // The 0.001 floor avoids dividing by zero for a mob standing on the landing point,
            // which then gets no sideways push.
            double length = Math.max(0.001D, away.method_1033());
            // For radius 4 and factor 0.75, horizontal is (0.45+0.30)*0.75 = 0.5625 and vertical
            // is max(0.18, 0.75*0.40) = 0.30.
            double horizontal = (0.45D + radius * 0.075D) * factor;
            double vertical = Math.max(0.18D, factor * (0.30D + radius * 0.025D));
            // Only x and z of the direction are used, divided by the full 3D length, so a mob well
            // above or below gets less sideways push.
            living.method_5762(
                away.field_1352 / length * horizontal,
                vertical,
                away.field_1350 / length * horizontal
            );
        }
    }
}
