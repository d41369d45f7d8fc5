/*
 * Tests the tool and combat behaviour that depends on growth scale by building a fresh Session,
 * equipping stacks stamped with a stored scale through ItemScaleData, and calling the same host
 * entry points the game calls: block breaking, item use, attacks, projectile hits and server
 * ticks. The static helpers grow, scaled, hold, air, fall and move are imported by CombatRulesTest
 * too, so changing them changes both classes. Each test creates its own Session, so nothing
 * carries over between tests. Inside a test, order matters, because points, the scale override and
 * the world's blocks build up from step to step.
 */
package br.com.tordavio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import net.minecraft.class_12392;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1536;
import net.minecraft.class_1642;
import net.minecraft.class_1667;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_1890;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_4050;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;

/** Tools and combat jobs, driven through the host's calls. */
class CombatJobsTest {
    /** Sets the player's points and lets the server's tick refresh its scale, as after a growth. */
    static void grow(Session s, class_3222 player, float scale) {
        // Points come from GrowthConfig.pointsForScale. The override is then set to -1, so the
        // single tick below recomputes the scale from those points. Changing points alone does not
        // take effect on the next tick: in GrowthJobsTest the new scale from 444 points first
        // shows on the twentieth tick, counting from a forced refresh.
        Session.growth(player).tordavio$setGrowthPoints(GrowthConfig.pointsForScale(scale));
        Session.growth(player).tordavio$setScaleOverride(-1.0F);
        s.tick(1);
    }

    /**
     * The scale is stored on the stack itself, not taken from the holder's growth. That is why an
     * unscaled player holding a scaled tool still triggers the scaled behaviour, as in
     * scaledToolSuppressesBreakParticles.
     */
    static class_1799 scaled(class_1792 item, float scale) {
        class_1799 stack = new class_1799(item);
        ItemScaleData.setStoredScale(stack, scale);
        return stack;
    }

    /**
     * It returns the same instance it equips, so a caller can keep adding components to the stack
     * after it is in the hand, as the spear test does.
     */
    static class_1799 hold(class_3222 player, class_1799 stack) {
        player.method_5673(class_1304.field_6173, stack);
        return stack;
    }

    /**
     * Tests probe one position just inside and one just outside an effect to pin down the edges of
     * its shape.
     */
    static boolean air(class_3218 world, int x, int y, int z) {
        return world.method_8320(new class_2338(x, y, z)).method_26215();
    }

    /**
     * At 2.5x the mined box is 2 wide on each side and 2 deep. It spans x and z from 0 to 1 and y
     * from 63 down to 62, which is 8 blocks. Blocks at x=-1 and y=61 stay in place.
     */
    @Test
    void areaMiningBreaksTheBoxUnderAScaledPlayer() {
        Session s = new Session();
        grow(s, s.player, 2.5F);
        hold(s.player, new class_1799(class_1802.field_8699));
        // This look direction makes the box's depth run downward from the broken block at y=63.
        s.player.method_36457(90.0F);
        int points = Session.growth(s.player).tordavio$getGrowthPoints();

        assertTrue(s.player.field_13974.method_14266(new class_2338(0, 63, 0)));

        for (int x = 0; x <= 1; x++) {
            for (int z = 0; z <= 1; z++) {
                assertTrue(air(s.world, x, 63, z) && air(s.world, x, 62, z), x + "," + z);
            }
        }
        assertFalse(air(s.world, -1, 63, 0));
        assertFalse(air(s.world, 0, 61, 0));
        // One growth point for each block in the box: 2 x 2 x 2 = 8, the same one-per-block rule
        // that breakingBlocksGivesAPointEach checks.
        assertEquals(points + 8, Session.growth(s.player).tordavio$getGrowthPoints());
        assertTrue(s.world.sounds().contains(class_3417.field_15026));
    }

    @Test
    void giantHoeTillsTheSquareAroundTheTilledBlock() {
        // At 4.5x the hoe works on a 3x3 square around the clicked block. (2,63,0) is one step
        // outside that square and keeps its original state.
        Session s = new Session();
        class_1799 hoe = hold(s.player, scaled(class_1802.field_8431, 4.5F));
        // Three prepared blocks set up the square's exceptions. Two corners hold blocks that end
        // up as a different block than the tilled one. The third corner gets a block placed above
        // it, and that corner is left untouched.
        s.world.method_8652(new class_2338(1, 63, 1), class_2246.field_10253.method_9564(), 3);
        s.world.method_8652(new class_2338(-1, 63, 1), class_2246.field_28685.method_9564(), 3);
        s.world.method_8652(new class_2338(1, 64, -1), class_2246.field_10340.method_9564(), 3);
        class_2338 center = new class_2338(0, 63, 0);

        // The item's use method is called directly, with a hit on the clicked block's top face,
        // and its result must count as accepted.
        assertTrue(hoe.method_7909().method_7884(new class_1838(s.player, class_1268.field_5808,
                new class_3965(center.method_46558(), class_2350.field_11036, center, false))).method_23665());

        assertTrue(s.world.method_8320(center).method_27852(class_2246.field_10362));
        assertTrue(s.world.method_8320(new class_2338(-1, 63, -1)).method_27852(class_2246.field_10362));
        assertTrue(s.world.method_8320(new class_2338(1, 63, 0)).method_27852(class_2246.field_10362));
        assertTrue(s.world.method_8320(new class_2338(1, 63, 1)).method_27852(class_2246.field_10566));
        assertTrue(s.world.method_8320(new class_2338(-1, 63, 1)).method_27852(class_2246.field_10566));
        assertTrue(s.world.method_8320(new class_2338(1, 63, -1)).method_27852(class_2246.field_10219));
        assertTrue(s.world.method_8320(new class_2338(2, 63, 0)).method_27852(class_2246.field_10219));
        // Exactly one item entity holding this item may appear after the use.
        assertEquals(1, s.world.entities().stream().filter(e -> e instanceof net.minecraft.class_1542 item
                && item.method_6983().method_31574(class_1802.field_28656)).count());
    }

    @Test
    void giantRodCastsFasterReachesFartherAndMultipliesTheCatch() {
        // The cast speed grows with the square root of the rod's scale. At 4.5x the bobber's speed
        // is 0.6 x sqrt(4.5), about 1.273.
        Session s = new Session();
        class_1799 rod = hold(s.player, scaled(class_1802.field_8378, 4.5F));
        class_1536 bobber = new class_1536(s.player, s.world, 0, 95);
        s.world.method_8649(bobber);
        assertEquals(0.6D * Math.sqrt(4.5D), bobber.method_18798().method_1033(), 1.0E-6D);

        // The bobber is placed 40 blocks away. That is more than 32 blocks but within the enlarged
        // range, so after five ticks it must still exist and already be biting.
        bobber.method_5814(40.5D, 64.0D, 0.5D);
        s.tick(5);
        assertFalse(bobber.method_31481(), "within 32 x sqrt(4) blocks");
        assertTrue(bobber.isBiting());

        // The retrieve returns 1, yet three of the fish end up in the inventory. The loop sums
        // counts over all 36 slots, so the total is right even if the catch is split across
        // several stacks.
        assertEquals(1, bobber.method_6957(rod));
        int cod = 0;
        for (int slot = 0; slot < 36; slot++) {
            class_1799 stack = s.player.method_31548().method_5438(slot);
            cod += stack.method_31574(class_1802.field_8429) ? stack.method_7947() : 0;
        }
        assertEquals(3, cod);
    }

    @Test
    void scaledToolSuppressesBreakParticles() {
        // An unscaled tool records one break event. Breaking with the 2.0x tool must add none, so
        // the count stays at 1.
        Session s = new Session();
        hold(s.player, new class_1799(class_1802.field_8699));
        s.player.field_13974.method_14266(new class_2338(5, 63, 5));
        assertEquals(1, s.world.breakEvents().size());

        hold(s.player, scaled(class_1802.field_8699, 2.0F));
        s.player.field_13974.method_14266(new class_2338(9, 63, 9));
        assertEquals(1, s.world.breakEvents().size());
    }

    @Test
    void fullyChargedScaledSwordBlastsAroundTheTarget() {
        // The target stands at x=3.5 and a second mob one block farther out at x=4.5. Five ticks
        // pass before the swing so that it counts as fully charged.
        Session s = new Session();
        hold(s.player, scaled(class_1802.field_8802, 8.5F));
        class_1642 target = s.spawn(class_1299.field_6051, 3.5D, 64.0D, 0.5D);
        class_1642 near = s.spawn(class_1299.field_6051, 4.5D, 64.0D, 0.5D);
        s.tick(5);

        s.player.method_7324(target);

        // Blocks from y=63 down to y=60 under the target are gone. The farther mob loses health
        // and is pushed toward +x, away from the target.
        assertTrue(air(s.world, 3, 63, 0) && air(s.world, 3, 60, 0));
        assertTrue(near.method_6032() < near.method_6063());
        assertTrue(near.method_18798().field_1352 > 0.0D);
        assertTrue(s.world.sounds().contains(class_3417.field_15152.comp_349()));

        // The second attack follows at once, with no ticks to recharge, so it must add no new
        // sound.
        int sounds = s.world.sounds().size();
        s.player.method_7324(near);
        assertEquals(sounds, s.world.sounds().size(), "an uncharged attack does not blast");
    }

    @Test
    void scaledItemMultipliesOnlyTheBaseMeleeDamage() {
        // Only the base damage is scaled: 4 x 1.5 = 6 at 2.5x. The sharpness bonus of 1 is added
        // afterwards without scaling, which gives 7.
        Session s = new Session();
        class_1799 sword = hold(s.player, scaled(class_1802.field_8802, 2.5F));
        sword.method_57379(class_9334.field_49633, Map.of("sharpness", 1));
        class_1642 target = s.spawn(class_1299.field_6051, 2.5D, 64.0D, 0.5D);

        float damage = s.player.method_59903(target, 4.0F, s.world.method_48963().method_48802(s.player));

        assertEquals(4.0F * 1.5F + 1.0F, damage, 1.0E-5F);
    }

    @Test
    void enchantmentHooksScaleWithThePlayer() {
        // At 16.5x each expected value is the vanilla input with an enchantment term scaled by a
        // fixed factor: 1.75 in two hooks, 1.35 in four and 1.3 in one. Two count hooks expect 4,
        // and another integer hook given 1 also expects 4. The protection helmet makes the 4 x
        // 1.35 case.
        Session s = new Session();
        grow(s, s.player, 16.5F);
        class_3222 p = s.player;
        class_1642 target = s.spawn(class_1299.field_6051, 2.5D, 64.0D, 0.5D);
        class_1282 hit = s.world.method_48963().method_48802(p);
        class_1799 gear = new class_1799(class_1802.field_8802);
        gear.method_57379(class_9334.field_49633, Map.of("knockback", 1, "sharpness", 1, "density", 2, "breach", 1,
                "riptide", 1, "loyalty", 3, "luck_of_the_sea", 3, "lure", 1, "quick_charge", 1, "multishot", 1));
        class_1799 helmet = new class_1799(class_1802.field_8805);
        helmet.method_57379(class_9334.field_49633, Map.of("protection", 4));
        p.method_5673(class_1304.field_6169, helmet);

        assertEquals(0.4F + 1.75F, class_1890.method_60175(s.world, gear, target, hit, 0.4F), 1.0E-5F);
        assertEquals(4.0F + 1.35F, class_1890.method_60120(s.world, gear, target, hit, 4.0F), 1.0E-5F);
        assertEquals(4.0F * 1.35F, class_1890.method_8219(s.world, p, hit), 1.0E-5F);
        assertEquals(1.0F + 1.35F, class_1890.method_60160(s.world, gear, target, hit, 1.0F), 1.0E-5F);
        assertEquals(1.0F - 0.15F * 1.35F, class_1890.method_60170(s.world, gear, p, hit, 1.0F), 1.0E-5F);
        assertEquals(1.5F * 1.75F, class_1890.method_60123(gear, p), 1.0E-5F);
        assertEquals(4, class_1890.method_60169(s.world, gear, p));
        assertEquals(4, class_1890.method_8223(s.world, gear, p));
        assertEquals(130.0F, class_1890.method_60158(s.world, gear, p), 1.0E-4F);
        assertEquals(25.0F - 5.0F * 1.3F, class_1890.method_60159(gear, p, 25.0F), 1.0E-4F);
        assertEquals(4, class_1890.method_60119(s.world, gear, p, 1));
    }

    @Test
    void scaledArmorFurtherReducesDamage() {
        // The bare loss from 10 damage is measured first, at the same 2.5x growth, so the ratio
        // isolates the armor's scale.
        Session s = new Session();
        grow(s, s.player, 2.5F);
        class_3222 p = s.player;
        p.method_6033(p.method_6063());
        p.method_64397(s.world, s.world.method_48963().method_48830(), 10.0F);
        float bare = p.method_6063() - p.method_6032();

        p.method_6033(p.method_6063());
        p.method_5673(class_1304.field_6169, scaled(class_1802.field_8805, 44.0F));
        p.method_5673(class_1304.field_6174, scaled(class_1802.field_8058, 44.0F));
        p.method_5673(class_1304.field_6172, scaled(class_1802.field_8348, 44.0F));
        p.method_5673(class_1304.field_6166, scaled(class_1802.field_8285, 44.0F));
        p.method_64397(s.world, s.world.method_48963().method_48830(), 10.0F);

        // With all four pieces at 44x, the loss falls to 45% of the bare loss, a further reduction
        // of 0.55.
        assertEquals(bare * 0.45F, p.method_6063() - p.method_6032(), 1.0E-4F);
    }

    @Test
    void spearReachGrowsWithTheHoldersScale() {
        // The spear has no stored scale, so its reach follows the holder. With the scale override
        // s after growing to 16.5x, the reach is 0.3 x (s - 1) + 3 x sqrt(s), about 4.65 + 12.19 =
        // 16.84.
        Session s = new Session();
        grow(s, s.player, 16.5F);
        class_1799 spear = hold(s.player, new class_1799(class_1802.field_8371));
        spear.method_57379(class_9334.field_63631, new class_12392(0.0F, 3.0F));

        float reach = new class_12392(0.0F, 3.0F).method_76739(s.player);

        float scale = Session.growth(s.player).tordavio$getScaleOverride();
        assertEquals(0.3F * (scale - 1.0F) + 3.0F * (float) Math.sqrt(scale), reach, 1.0E-4F);
    }

    @Test
    void scaledArrowExplodesOnceAndIsRemoved() {
        // The arrow carries a 2.5x weapon. Hitting the top face of (10,63,10) removes the arrow,
        // clears (10,63,10), (10,62,10) and (11,63,11), leaves (11,62,10) in place and hurts the
        // mob standing next to the impact.
        Session s = new Session();
        class_1667 arrow = new class_1667(s.world, s.player, new class_1799(class_1802.field_8107),
                scaled(class_1802.field_8102, 2.5F));
        s.world.method_8649(arrow);
        class_1642 near = s.spawn(class_1299.field_6051, 11.5D, 64.0D, 10.5D);
        arrow.method_5814(10.5D, 64.0D, 10.5D);

        arrow.method_24920(new class_3965(new class_243(10.5D, 64.0D, 10.5D), class_2350.field_11036, new class_2338(10, 63, 10), false));

        assertTrue(arrow.method_31481());
        assertTrue(air(s.world, 10, 63, 10) && air(s.world, 10, 62, 10) && air(s.world, 11, 63, 11));
        assertFalse(air(s.world, 11, 62, 10));
        assertTrue(near.method_6032() < near.method_6063());
        // The later entity hit must add no sound, so the blast fires only on the first impact.
        int sounds = s.world.sounds().size();
        arrow.method_7454(new class_3966(near));
        assertEquals(sounds, s.world.sounds().size(), "explodes once");
    }

    @Test
    void arrowTakesItsScaleAndDamageFromWeaponAndOwner() {
        // The 2.5x weapon gives the arrow 2.0 x 1.4 = 2.8 base damage. Its width and its standing
        // dimensions become 0.5 x 2.5 = 1.25.
        Session s = new Session();
        class_1667 shot = new class_1667(s.world, s.player, new class_1799(class_1802.field_8107),
                scaled(class_1802.field_8102, 2.5F));
        assertEquals(2.0D * 1.4D, shot.method_7448(), 1.0E-5D);
        assertEquals(0.5F * 2.5F, shot.method_18377(class_4050.field_18076).comp_2185(), 1.0E-5F);
        assertEquals(0.5F * 2.5F, shot.method_17681(), 1.0E-5F);

        // This bow has no stored scale, so the arrow's stack takes the shooter's 4.0 override. Its
        // damage is then 2.0 x MobScaleMath.damageMultiplier(4.0).
        class_1642 giant = s.spawn(class_1299.field_6051, 5.5D, 64.0D, 0.5D);
        Session.growth(giant).tordavio$setScaleOverride(4.0F);
        class_1667 mobShot = new class_1667(s.world, giant, new class_1799(class_1802.field_8107), new class_1799(class_1802.field_8102));
        assertEquals(4.0F, ItemScaleData.getStoredScale(mobShot.method_54759()), 1.0E-5F);
        assertEquals(2.0D * MobScaleMath.damageMultiplier(4.0F), mobShot.method_7448(), 1.0E-5D);
    }

    @Test
    void giantLandingBlastsAndRearmsAfterSteadyGround() {
        // At 8.5x a landing clears down to y=59, five blocks below the feet, and hurts a mob three
        // blocks away.
        Session s = new Session();
        grow(s, s.player, 8.5F);
        class_1642 near = s.spawn(class_1299.field_6051, 3.5D, 64.0D, 0.5D);
        // Standing on the ground for one tick arms the landing before the first jump.
        s.player.method_24830(true);
        s.tick(1);

        fall(s, 64.0D);
        assertTrue(air(s.world, 0, 63, 0) && air(s.world, 0, 59, 0));
        assertTrue(near.method_6032() < near.method_6063());

        // Two ground ticks re-arm the blast. The second landing, from y=59, then clears down to
        // y=54.
        s.tick(2);
        fall(s, 59.0D);
        assertTrue(air(s.world, 0, 54, 0), "re-armed after two ground ticks");
    }

    /** Jumps 8 blocks up from the ground at y, falls fast, and lands back, one server tick each. */
    static void fall(Session s, double y) {
        move(s, y + 8.0D, 0.4D, false);
        move(s, y + 2.0D, -1.5D, false);
        move(s, y, 0.0D, true);
    }

    /**
     * Position, velocity and the on-ground flag are all set before the single tick, so the server
     * sees one consistent snapshot of the motion for each call.
     */
    static void move(Session s, double y, double vy, boolean onGround) {
        s.player.method_5814(0.5D, y, 0.5D);
        s.player.method_18800(0.0D, vy, 0.0D);
        s.player.method_24830(onGround);
        s.tick(1);
    }
}
