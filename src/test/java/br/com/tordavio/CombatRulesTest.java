/*
 * Checks the numbers behind the tool and combat jobs: mining box shapes, the guard against
 * re-entry, blast sphere shapes and block caps, armor weights per slot, spear reach bounds and the
 * conditions that trigger a landing blast. It reuses CombatJobsTest's static helpers, so a grow,
 * hold or fall step here behaves exactly as it does there. Blocks placed with put stand for
 * blast-proof blocks, and booms counts blast sounds to detect whether a blast fired.
 */
package br.com.tordavio;

import static br.com.tordavio.CombatJobsTest.air;
import static br.com.tordavio.CombatJobsTest.fall;
import static br.com.tordavio.CombatJobsTest.grow;
import static br.com.tordavio.CombatJobsTest.hold;
import static br.com.tordavio.CombatJobsTest.move;
import static br.com.tordavio.CombatJobsTest.scaled;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_12392;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1642;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3965;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;

/** The rules the tool and combat jobs rest on: shapes, caps, guards, protection, weights, range and gate. */
class CombatRulesTest {
    /**
     * This counts only the sound the sword blast test checks for, so other sounds do not disturb
     * the count.
     */
    static long booms(Session s) {
        return s.world.sounds().stream().filter(sound -> sound == class_3417.field_15152.comp_349()).count();
    }

    static void put(Session s, int x, int y, int z) {
        s.world.method_8652(new class_2338(x, y, z), class_2246.field_10540.method_9564(), 3);
    }

    /**
     * At 6.5x the box is 4 wide on each side and 4 deep. An even side reaches one block further on
     * the positive side, from -1 to +2 around the broken block.
     */
    @Test
    void areaBoxSpansSideBySideByDepthAlongTheLookAndOnlyMatchingBlocks() {
        Session s = new Session();
        hold(s.player, scaled(class_1802.field_8377, 6.5F));
        // The log lies inside the box but is not a pickaxe block, so it must survive.
        s.world.method_8652(new class_2338(1, 49, 1), class_2246.field_10431.method_9564(), 3);
        s.player.method_36457(90.0F);
        s.player.field_13974.method_14266(new class_2338(0, 50, 0));

        assertTrue(air(s.world, -1, 47, -1) && air(s.world, 2, 50, 2) && air(s.world, 2, 47, -1));
        assertFalse(air(s.world, 0, 46, 0) || air(s.world, -2, 50, 0) || air(s.world, 3, 50, 0) || air(s.world, 0, 50, 3));
        assertFalse(air(s.world, 1, 49, 1), "a log is no pickaxe block");

        // Looking horizontally, the depth runs along +x from x=10 to 13. The sides span y 49 to 52
        // and z -1 to 2.
        s.player.method_36457(0.0F);
        s.player.method_36456(-90.0F);
        s.player.field_13974.method_14266(new class_2338(10, 50, 0));

        assertTrue(air(s.world, 13, 52, 2) && air(s.world, 10, 49, -1));
        assertFalse(air(s.world, 14, 50, 0) || air(s.world, 9, 50, 0) || air(s.world, 11, 53, 0));
    }

    @Test
    void areaMiningDoesNotReenterFromABreakItCausesAndReleasesItsGuard() {
        // The override breaks a far block once, from inside the first per-block check of an area
        // break. Because the flag is set before that break, it cannot recurse.
        Session s = new Session();
        class_2338 nested = new class_2338(30, 50, 30);
        class_3222 miner = new class_3222(s.server, s.world, "Nester") {
            boolean done;

            @Override
            public boolean method_36971(class_1937 world, class_2338 pos) {
                if (!done) {
                    done = true;
                    field_13974.method_14266(nested);
                }
                return super.method_36971(world, pos);
            }
        };
        // The custom player is added to the server the same way GrowthJobsTest adds a loaded
        // player.
        s.server.method_3760().method_14570(miner);
        hold(miner, scaled(class_1802.field_8377, 2.5F));
        miner.method_36457(90.0F);

        // The nested break removes only its own block, because the outer area break is still
        // active. The 2.5x area around the first block, such as (1,49,1), is still cleared.
        miner.field_13974.method_14266(new class_2338(0, 50, 0));
        assertTrue(air(s.world, 30, 50, 30) && air(s.world, 1, 49, 1));
        assertFalse(air(s.world, 31, 50, 31) || air(s.world, 30, 49, 30), "no area around the nested break");

        // A later break gets its full area again, which shows the guard was released after the
        // first area break.
        miner.field_13974.method_14266(new class_2338(40, 50, 40));
        assertTrue(air(s.world, 41, 49, 41), "the guard is released");
    }

    @Test
    void blastSpheresKeepTheirShapeAndSpareProtectedBlocks() {
        // The cleared blocks fit a sphere of squared distance at most 9 around (23,63,0). For
        // example, (25,62,2) lies at 4+1+4 = 9 and breaks, while (24,60,0) at 1+9 = 10 and
        // (25,61,2) at 12 stay.
        Session s = new Session();
        hold(s.player, scaled(class_1802.field_8802, 8.5F));
        class_1642 target = s.spawn(class_1299.field_6051, 23.5D, 64.0D, 0.5D);
        put(s, 23, 62, 0);
        s.tick(5);
        s.player.method_7324(target);

        assertTrue(air(s.world, 23, 61, 0) && air(s.world, 23, 60, 0) && air(s.world, 26, 63, 0) && air(s.world, 25, 62, 2));
        assertFalse(air(s.world, 24, 60, 0) || air(s.world, 27, 63, 0) || air(s.world, 25, 61, 2));
        assertFalse(air(s.world, 23, 62, 0), "obsidian resists the blast");

        // The landing sphere is centred below the feet at (0,63,0) with squared distance at most
        // 25. (4,60,0) at 16+9 = 25 breaks, and (4,59,0) at 32 stays. The block above the feet is
        // never touched.
        grow(s, s.player, 8.5F);
        s.world.method_8652(new class_2338(1, 64, 0), class_2246.field_10340.method_9564(), 3);
        put(s, 2, 62, 0);
        s.player.method_24830(true);
        s.tick(1);
        fall(s, 64.0D);

        assertTrue(air(s.world, 5, 63, 0) && air(s.world, 0, 58, 0) && air(s.world, 4, 60, 0));
        assertFalse(air(s.world, 0, 57, 0) || air(s.world, 4, 59, 0) || air(s.world, 6, 63, 0));
        assertFalse(air(s.world, 1, 64, 0), "nothing above the feet breaks");
        assertFalse(air(s.world, 2, 62, 0));
    }

    @Test
    void arrowBlastStopsAtItsBlockCap() {
        // At 44x the arrow's blast would cover more than its cap allows. The scan over the 33 x 17
        // x 33 region around the impact must find exactly 4500 air blocks, the cap, and the
        // protected block at y=49 must survive beside a broken one.
        Session s = new Session();
        put(s, 100, 49, 100);
        class_1667 arrow = new class_1667(s.world, s.player, new class_1799(class_1802.field_8107), scaled(class_1802.field_8102, 44.0F));
        arrow.method_5814(100.5D, 64.0D, 100.5D);
        arrow.method_24920(new class_3965(new class_243(100.5D, 64.0D, 100.5D), class_2350.field_11036, new class_2338(100, 63, 100), false));

        int broken = 0;
        for (int x = 84; x <= 116; x++) {
            for (int y = 47; y <= 63; y++) {
                for (int z = 84; z <= 116; z++) {
                    broken += air(s.world, x, y, z) ? 1 : 0;
                }
            }
        }
        assertEquals(4500, broken);
        assertTrue(air(s.world, 101, 49, 100));
        assertFalse(air(s.world, 100, 49, 100));
    }

    @Test
    void armorPiecesWeighBySlotAndBypassingSourcesIgnoreThem() {
        // The pieces are set to 2.5x, 44x, 16.5x and 4.5x, in the order the slots are set.
        // Together they cut the loss by 0.349.
        Session s = new Session();
        grow(s, s.player, 2.5F);
        class_3222 p = s.player;
        p.method_6033(p.method_6063());
        p.method_64397(s.world, s.world.method_48963().method_48830(), 10.0F);
        float bare = p.method_6063() - p.method_6032();

        p.method_5673(class_1304.field_6169, scaled(class_1802.field_8805, 2.5F));
        p.method_5673(class_1304.field_6174, scaled(class_1802.field_8058, 44.0F));
        p.method_5673(class_1304.field_6172, scaled(class_1802.field_8348, 16.5F));
        p.method_5673(class_1304.field_6166, scaled(class_1802.field_8285, 4.5F));
        p.method_6033(p.method_6063());
        p.method_64397(s.world, s.world.method_48963().method_48830(), 10.0F);
        assertEquals(bare * (1.0F - 0.349F), p.method_6063() - p.method_6032(), 1.0E-4F);

        // A 44x sword in the slot the message calls the helmet's counts for nothing. The cut then
        // falls to 0.34, so the 2.5x helmet had added 0.009.
        p.method_5673(class_1304.field_6169, scaled(class_1802.field_8802, 44.0F));
        p.method_6033(p.method_6063());
        p.method_64397(s.world, s.world.method_48963().method_48830(), 10.0F);
        assertEquals(bare * (1.0F - 0.34F), p.method_6063() - p.method_6032(), 1.0E-4F, "a sword is no helmet");

        // A damage source that bypasses armor ignores the pieces, so the full 10 is lost.
        p.method_6033(p.method_6063());
        p.method_64397(s.world, s.world.method_48963().method_48829(), 10.0F);
        assertEquals(10.0F, p.method_6063() - p.method_6032(), 1.0E-4F);
    }

    @Test
    void spearRangeFloorsScalesCapsAndPicksTheSpearHand() {
        // The fresh session player is small enough that the reach multiplier floors at 0.2. A base
        // reach of 3 therefore becomes 0.6.
        Session s = new Session();
        class_3222 p = s.player;
        class_1799 spear = hold(p, new class_1799(class_1802.field_8371));
        spear.method_57379(class_9334.field_63632, new class_12392(0.0F, 3.0F));
        class_12392 reach = new class_12392(0.0F, 3.0F);
        assertEquals(3.0F * 0.2F, reach.method_76739(p), 1.0E-6F, "a pixel's multiplier floors at 0.2");

        // The main hand holds a sword, so the 44x spear in the other slot is used. Its reach is
        // 0.3 x 43 + 3 x sqrt(44), about 12.9 + 19.9 = 32.8.
        hold(p, scaled(class_1802.field_8802, 2.5F));
        class_1799 offSpear = scaled(class_1802.field_8371, 44.0F);
        offSpear.method_57379(class_9334.field_63631, reach);
        p.method_5673(class_1304.field_6171, offSpear);
        float giant = 0.3F * 43.0F + 3.0F * (float) Math.sqrt(44.0D);
        assertEquals(giant, reach.method_76739(p), 1.0E-4F);
        // A base of 20 at 44x would give about 12.9 + 132.7 = 145.6, which is capped at 96.
        assertEquals(96.0F, new class_12392(0.0F, 20.0F).method_76739(p), 1.0E-6F);

        // With a 2.5x spear in the main hand as well, that spear decides the reach: 0.45 + 3 x
        // sqrt(2.5), about 5.19.
        ItemScaleData.setStoredScale(spear, 2.5F);
        hold(p, spear);
        assertEquals(0.3F * 1.5F + 3.0F * (float) Math.sqrt(2.5D), reach.method_76739(p), 1.0E-4F, "the main hand wins");

        p.method_5673(class_1304.field_6171, class_1799.field_8037);
        hold(p, scaled(class_1802.field_8802, 44.0F));
        assertEquals(3.0F, reach.method_76739(p), 1.0E-6F, "no spear, no change");
    }

    @Test
    void landingNeedsScaleSpeedAndDropAndRearmsOnlyOnSteadyGroundSparingTheMount() {
        // At 6.5x no landing blast fires, even after a full fall.
        Session s = new Session();
        grow(s, s.player, 6.5F);
        s.player.method_24830(true);
        s.tick(1);
        fall(s, 64.0D);
        assertEquals(0, booms(s), "below 8x");

        // At 8.5x, falling at -0.1 is too slow. A fast fall from only 1.5 blocks up is too short.
        // Neither lands a blast.
        grow(s, s.player, 8.5F);
        move(s, 72.0D, 0.4D, false);
        move(s, 66.0D, -0.1D, false);
        move(s, 64.0D, 0.0D, true);
        move(s, 65.5D, 0.4D, false);
        move(s, 65.0D, -1.5D, false);
        move(s, 64.0D, 0.0D, true);
        assertEquals(0, booms(s), "too slow, then too short");

        // The player rides the mount for a tick and gets off. The next landing blasts once and
        // hurts the other mob, but leaves the mount at full health.
        class_1642 mount = s.spawn(class_1299.field_6051, 2.5D, 64.0D, 0.5D);
        class_1642 other = s.spawn(class_1299.field_6051, -1.5D, 64.0D, 0.5D);
        s.player.method_5804(mount);
        s.tick(1);
        s.player.method_5848();
        fall(s, 64.0D);
        assertEquals(1, booms(s));
        assertEquals(mount.method_6063(), mount.method_6032());
        assertTrue(other.method_6032() < other.method_6063());

        // One grounded tick at y=59 before the next fall is not enough to re-arm, so the blast
        // count stays at 1.
        move(s, 59.0D, 0.0D, true);
        fall(s, 59.0D);
        assertEquals(1, booms(s), "one ground tick between landings does not re-arm");
    }
}
