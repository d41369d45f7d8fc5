/*
 * Checks the numeric rules behind growth: converting between points and scale with its clamps,
 * category tiers and their start scales, when potions are refused, the rollback of a growth
 * blocked by solid blocks, and when the prone key does nothing. Each test builds a fresh Session
 * and uses GrowthJobsTest helpers to set points, drink, read scale and press prone.
 */
package br.com.tordavio;

import static br.com.tordavio.GrowthJobsTest.at;
import static br.com.tordavio.GrowthJobsTest.drink;
import static br.com.tordavio.GrowthJobsTest.pressProne;
import static br.com.tordavio.GrowthJobsTest.scale;
import static br.com.tordavio.Session.growth;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import org.junit.jupiter.api.Test;

/** The rules the growth and player jobs rest on. */
class GrowthRulesTest {
    @Test
    void pointsAndScaleConvertBothWaysWithinTheirClamps() {
        // Zero points give 1/28.8 and negative points clamp to the same value; 111 points give
        // 28.75/28.8, just under 1x, and pointsForScale(1.0) returns 111.
        assertEquals(1.0F / 28.8F, GrowthConfig.scaleForPoints(0), 1e-6F);
        assertEquals(GrowthConfig.scaleForPoints(0), GrowthConfig.scaleForPoints(-40));
        assertEquals(28.75F / 28.8F, GrowthConfig.scaleForPoints(111), 1e-6F);
        // MAX_POINTS, 5065, and anything above it give 44x, and any scale past 44 maps back to
        // MAX_POINTS.
        assertEquals(44.0F, GrowthConfig.scaleForPoints(GrowthConfig.MAX_POINTS));
        assertEquals(44.0F, GrowthConfig.scaleForPoints(100_000));
        assertEquals(5065, GrowthConfig.MAX_POINTS);
        assertEquals(111, GrowthConfig.pointsForScale(1.0F));
        assertEquals(0, GrowthConfig.pointsForScale(-3.0F));
        assertEquals(GrowthConfig.MAX_POINTS, GrowthConfig.pointsForScale(100.0F));

        Session s = new Session();
        // Starting one point below the cap, the two calls on field_13974 must leave the count
        // exactly at MAX_POINTS, so gains never pass it.
        at(s.player, GrowthConfig.MAX_POINTS - 1);
        for (int x = 2; x <= 3; x++) {
            s.player.field_13974.method_14266(new class_2338(x, 63, 0));
        }
        assertEquals(GrowthConfig.MAX_POINTS, growth(s.player).tordavio$getGrowthPoints());
    }

    @Test
    void tiersStartAtEachCategoryScale() {
        float[] thresholds = {2.0F, 4.0F, 6.0F, 8.0F, 16.0F, 28.0F, 44.0F};
        for (int tier = 1; tier <= 7; tier++) {
            float at = thresholds[tier - 1];
            assertEquals(tier, GrowthConfig.categoryTierForScale(at), "at " + at);
            // A scale 0.00005 under a threshold still counts as that tier while 0.01 under drops
            // one: 15.99995 is tier 5, 15.99 tier 4. categoryScaleForScale rounds down to the
            // start, so 16.5 gives 16.
            assertEquals(tier, GrowthConfig.categoryTierForScale(at - 0.00005F), "just under " + at);
            assertEquals(tier - 1, GrowthConfig.categoryTierForScale(at - 0.01F), "under " + at);
            assertEquals(at, GrowthConfig.categoryScaleForScale(at + 0.5F));
        }
        assertEquals(1.0F, GrowthConfig.categoryScaleForScale(1.5F));
        assertEquals(0, GrowthConfig.hasteLevelForScale(1.9F));
        assertEquals(7, GrowthConfig.hasteLevelForScale(44.0F));
    }

    @Test
    void potionsAreRefusedAt44xAndAtOneAndShrinkingStopsAtOne() {
        Session s = new Session();
        at(s.player, GrowthConfig.MAX_POINTS);
        // Growing at the cap, and shrinking or normalizing at 111 points, all return field_5814.
        assertEquals(class_1269.field_5814, drink(s, "growth_potion_1x"));
        at(s.player, 111);
        assertEquals(class_1269.field_5814, drink(s, "shrink_potion_1x"));
        assertEquals(class_1269.field_5814, drink(s, "normalization_potion"));
        at(s.player, 342);
        // From 342 points the 5x shrink returns field_21466 and ends at 111, the 1x point count.
        assertEquals(class_1269.field_21466, drink(s, "shrink_potion_5x"));
        assertEquals(111, growth(s.player).tordavio$getGrowthPoints());
    }

    @Test
    void aGrowthIntoBlocksIsUndone() {
        Session s = new Session();
        at(s.player, 111);
        float before = scale(s.player);
        // A block two above the player at y 64 leaves no room, so the growth is rolled back: same
        // scale, method_17682 still 1.8 times it, y still 64.
        s.world.method_8652(new class_2338(0, 66, 0), class_2246.field_10340.method_9564(), 3);
        drink(s, "growth_potion_1x");
        assertEquals(before, scale(s.player));
        assertEquals(1.8F * before, s.player.method_17682(), 0.001F);
        assertEquals(64.0D, s.player.method_23318());
    }

    @Test
    void proneIsRefusedWhileRidingSpectatingOrDead() {
        Session s = new Session();
        class_310 client = GrowthJobsTest.client(s, s.player);
        s.player.method_5804(s.spawn(class_1299.field_6051, 3.5D, 64.0D, 0.5D));
        // The press made while mounted is kept: not prone while riding, but prone one tick after
        // method_5848.
        pressProne(client);
        assertFalse(s.player.method_5681(), "riding");
        s.player.method_5848();
        s.tick(1);
        assertTrue(s.player.method_5681(), "prone once off the mount");
        pressProne(client);

        // In field_9219 mode, and at zero health, the press does not make the player prone.
        s.player.method_7336(class_1934.field_9219);
        pressProne(client);
        s.tick(1);
        assertFalse(s.player.method_5681(), "spectator");
        pressProne(client);
        s.player.method_7336(class_1934.field_9215);

        s.player.method_6033(0.0F);
        pressProne(client);
        s.tick(1);
        assertFalse(s.player.method_5681(), "dead");
    }
}
