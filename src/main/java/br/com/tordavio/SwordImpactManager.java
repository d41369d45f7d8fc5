/*
 * Turns a server player's hit into an area impact when the main-hand stack is in tag
 * class_3489.field_42611: the stack's effective scale sets a radius and a maximum damage, blocks
 * in a sphere around the target's mid-height are broken, entities near the same point are damaged
 * and pushed, and an explosion sound plays. Blocks are broken through SilentBlockBreaker with the
 * SWORD_IMPACT origin, so they can also feed growth. A non-positive radius skips all of it.
 */
package br.com.tordavio;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3489;

/**
 * Impacto da Espada: ao atacar, a espada cria uma explosão customizada (server-side)
 * que quebra blocos ao redor do alvo e causa dano e empurrão nas entidades próximas.
 */
public final class SwordImpactManager {

    private SwordImpactManager() {
    }

    /**
     * Steps run in a fixed order: terrain, then entities, then sound. Sound volume is 1.25 plus
     * 0.22 per block of radius, capped at 4.0, so radius 5 gives 2.35 and radius 13 is capped.
     */
    public static void tryImpact(class_3222 player, class_1297 primaryTarget) {
        if (player.method_7325()) return;
        // Stacks outside tag class_3489.field_42611 end the call before any scale lookup.
        if (!player.method_6047().method_31573(class_3489.field_42611)) return;
        if (!(player.method_51469() instanceof class_3218 world)) return;

        float scale = ItemScaleData.getEffectiveScale(player.method_6047(), player);
        int radius = GrowthConfig.swordExplosionRadiusForScale(scale);
        // Returning here guarantees radius is at least 1 in both helpers.
        if (radius <= 0) return;

        double x = primaryTarget.method_23317();
        // Raised by half the target's height so the sphere is centred on the target's middle
        // rather than its feet.
        double y = primaryTarget.method_23318() + primaryTarget.method_17682() * 0.5;
        double z = primaryTarget.method_23321();

        // Quebra dos blocos.
        breakTerrain(world, player, x, y, z, radius);

        // Impacto em entidades.
        hitNearbyEntities(world, player, primaryTarget, x, y, z, radius, scale);

        // Toca o som de explosão no centro do impacto.
        world.method_8465(
                null,
                x, y, z,
                class_3417.field_15152,
                class_3419.field_15248,
                Math.min(4.0f, 1.25f + radius * 0.22f),
                0.78f,
                world.method_8409().method_43055()
        );
    }

    private static void breakTerrain(class_3218 world, class_3222 player, double x, double y, double z, int radius) {
        class_2338 center = class_2338.method_49637(x, y, z);
        // Compares squared distances: with radius 2, offset (1,1,1) gives 3, which is within 4 and
        // kept, while (2,1,0) gives 5 and is skipped.
        int radiusSq = radius * radius;
        int broken = 0;

        for (int dy = -radius; dy <= radius; dy++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    if (dx * dx + dy * dy + dz * dz > radiusSq) continue;
                    // The cap is checked before each candidate, so at most
                    // GrowthConfig.MAX_SWORD_EXPLOSION_BLOCKS blocks break; reaching it returns
                    // from all three loops, and since dy runs outermost from -radius, the lowest
                    // layers are handled first.
                    if (broken >= GrowthConfig.MAX_SWORD_EXPLOSION_BLOCKS) return; // Proteção de TPS.

                    class_2338 pos = center.method_10069(dx, dy, dz);
                    if (!world.method_22340(pos)) continue;

                    class_2680 state = world.method_8320(pos);
                    if (state.method_26215() || state.method_26214(world, pos) < 0f) continue;
                    // A block must pass ExplosionBlockProtection and method_36971, and
                    // method_21701 must not refuse it under player.field_13974.method_14257(),
                    // before any break is attempted.
                    if (!ExplosionBlockProtection.canCustomExplosionBreak(state)) continue;
                    if (!player.method_36971(world, pos)) continue;
                    if (player.method_21701(world, pos, player.field_13974.method_14257())) continue;
                    // Drops are spawned only when method_68878 is false for the player; the
                    // counter rises only on an actual removal.
                    if (SilentBlockBreaker.breakBlock(world, pos, player, player.method_6047(), !player.method_68878(), BlockBreakOrigin.SWORD_IMPACT)) {
                        broken++;
                    }
                }
            }
        }
    }

    private static void hitNearbyEntities(class_3218 world, class_3222 player, class_1297 primaryTarget, double x, double y, double z, int radius, float scale) {
        // The query box is a cube, so entities in its corners beyond the radius are dropped by the
        // distance check below.
        class_238 box = new class_238(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius);
        class_1282 source = world.method_48963().method_48819(player, player);
        float maxDamage = GrowthConfig.swordExplosionDamageForScale(scale);
        // Keeps the falloff divisor at least 1.
        double radiusD = Math.max(1.0, radius);

        for (class_1297 entity : world.method_8333(player, box, e -> e.method_5805() && !e.method_7325())) {
            // Skips the attacker and class_1542 entities; the primary target stays in and gets
            // reduced damage below.
            if (entity == player || entity instanceof class_1542) continue;

            double dist = Math.sqrt(entity.method_5649(x, y, z));
            if (dist > radiusD) continue;

            // Linear falloff from 1 at the centre to 0 at the radius: distance 2 with radius 4
            // gives 0.5.
            double factor = 1.0 - (dist / radiusD);
            if (factor <= 0.0) continue;

            // The primary target takes 60 percent: with maxDamage 10 and factor 0.5 it takes 3
            // while others take 5. Damage of 0.25 or less is not applied, but the push below still
            // is.
            float damage = (float) (maxDamage * factor * (entity == primaryTarget ? 0.60 : 1.0));
            if (damage > 0.25f) entity.method_64397(world, source, damage);

            class_243 delta = new class_243(entity.method_23317() - x, entity.method_23318() - y, entity.method_23321() - z);
            // Floored at 0.001 so an entity exactly at the centre causes no division by zero; its
            // horizontal push is then zero.
            double len = Math.max(0.001, delta.method_1033());
            // Horizontal push grows with radius and falloff, vertical is at least 0.12: radius 4
            // and factor 0.5 give horizontal (0.30 + 0.22) * 0.5 = 0.26 and vertical max(0.12,
            // 0.14) = 0.14.
            double knock = (0.30 + radius * 0.055) * factor;
            entity.method_5762(
                    delta.field_1352 / len * knock,
                    Math.max(0.12, factor * 0.28),
                    delta.field_1350 / len * knock
            );
        }
    }
}
