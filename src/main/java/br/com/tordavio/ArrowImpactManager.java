/*
 * Turns a scaled arrow's impact into an explosion-like effect. GrowthConfig supplies a power for
 * the scale, and rounding it up gives an integer radius. breakTerrain then clears a sphere of
 * blocks, hitEntities damages and pushes nearby entities, and one sound plays at the end. Terrain
 * is broken before entities are hit, and a power of zero or less skips all of it.
 */
package br.com.tordavio;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class ArrowImpactManager {
    private ArrowImpactManager() {
    }

    public static void impact(class_3218 world, class_1665 projectile, float scale) {
        float power = GrowthConfig.arrowExplosionPowerForScale(scale);
        if (power <= 0.0F) {
            return;
        }

        double x = projectile.method_23317();
        double y = projectile.method_23318();
        double z = projectile.method_23321();
        // The radius is the power rounded up, with a floor of 1: power 2.3 gives 3 and power 0.4
        // gives 1.
        int radius = Math.max(1, (int) Math.ceil(power));

        breakTerrain(world, projectile, x, y, z, radius);
        hitEntities(world, projectile, x, y, z, radius, scale);

        world.method_8465(
            null,
            x,
            y,
            z,
            class_3417.field_15152,
            class_3419.field_15248,
            Math.min(4.0F, 1.0F + power * 0.18F),
            0.82F,
            world.method_8409().method_43055()
        );
    }

    /**
     * Walks the cube around the block that holds the impact point and keeps only offsets inside
     * the sphere. With radius 2, (1, 1, 1) passes because 3 ≤ 4, but (2, 1, 0) fails because 5 >
     * 4. The method returns as soon as GrowthConfig.MAX_ARROW_IMPACT_BLOCKS blocks are broken, so
     * the lowest dy layers are cleared first.
     */
    private static void breakTerrain(class_3218 world, class_1665 projectile, double x, double y, double z, int radius) {
        class_2338 center = class_2338.method_49637(x, y, z);
        int radiusSq = radius * radius;
        int broken = 0;
        class_1297 owner = projectile.method_24921();

        for (int dy = -radius; dy <= radius; dy++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    if (dx * dx + dy * dy + dz * dz > radiusSq) {
                        continue;
                    }
                    if (broken >= GrowthConfig.MAX_ARROW_IMPACT_BLOCKS) {
                        return;
                    }

                    class_2338 pos = center.method_10069(dx, dy, dz);
                    if (!world.method_22340(pos)) {
                        continue;
                    }

                    class_2680 state = world.method_8320(pos);
                    if (state.method_26215() || state.method_26214(world, pos) < 0.0F) {
                        continue;
                    }
                    if (!ExplosionBlockProtection.canCustomExplosionBreak(state)) {
                        continue;
                    }

                    // The arrow's owner is passed as the breaker, together with the fixed stack
                    // class_1799.field_8037 and a true flag. ARROW_IMPACT does not count for
                    // growth.
                    if (SilentBlockBreaker.breakBlock(
                        world,
                        pos,
                        owner,
                        class_1799.field_8037,
                        true,
                        BlockBreakOrigin.ARROW_IMPACT
                    )) {
                        broken++;
                    }
                }
            }
        }
    }

    /**
     * Collects entities in a cube of half-width radiusD around the impact, leaving out the
     * projectile and any entity that fails the predicate, then skips the owner and class_1542
     * instances. Damage and knockback fall off linearly with distance from the impact point.
     */
    private static void hitEntities(class_3218 world, class_1665 projectile, double x, double y, double z, int radius, float scale) {
        class_1297 owner = projectile.method_24921();
        double radiusD = Math.max(1.0D, radius);
        class_238 box = new class_238(
            x - radiusD,
            y - radiusD,
            z - radiusD,
            x + radiusD,
            y + radiusD,
            z + radiusD
        );

        class_1282 source = world.method_48963().method_48819(projectile, owner);
        float maxDamage = GrowthConfig.arrowImpactDamageForScale(scale);

        for (class_1297 entity : world.method_8333(projectile, box, e -> e.method_5805() && !e.method_7325())) {
            if (entity == owner || entity instanceof class_1542) {
                continue;
            }

            double dist = Math.sqrt(entity.method_5649(x, y, z));
            if (dist > radiusD) {
                continue;
            }

            // With radius 4 and an entity 1 block away: factor 0.75, damage 0.75 × maxDamage,
            // horizontal knock (0.28 + 0.18) × 0.75 = 0.345, vertical max(0.1, 0.18) = 0.18.
            double factor = 1.0D - dist / radiusD;
            // This is reached only when dist equals radiusD exactly.
            if (factor <= 0.0D) {
                continue;
            }

            float damage = (float) (maxDamage * factor);
            // Damage of 0.25 or less is not applied, but the knockback below still is.
            if (damage > 0.25F) {
                entity.method_64397(world, source, damage);
            }

            class_243 delta = new class_243(entity.method_23317() - x, entity.method_23318() - y, entity.method_23321() - z);
            // The length has a floor of 0.001, so an entity exactly at the impact point avoids a
            // division by zero and gets zero horizontal push.
            double len = Math.max(0.001D, delta.method_1033());
            double knock = (0.28D + radius * 0.045D) * factor;
            entity.method_5762(
                delta.field_1352 / len * knock,
                Math.max(0.1D, factor * 0.24D),
                delta.field_1350 / len * knock
            );
        }
    }
}
