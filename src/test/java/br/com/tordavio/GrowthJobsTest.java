/*
 * Checks how growth points are gained and how potions change scale, how scale drives attributes
 * and body size, how growth data is saved, loaded, copied on respawn and refreshed on a tick
 * schedule, and the client-side prone key, HUD and collision hooks. The helper at writes points
 * and the matching override directly without ticking. drink runs an item use and its finishing
 * step, as the host does. client joins a client to the session's server, so the key, HUD and
 * collision tests can act on its local player. Point values used as anchors: 111 is the 1x
 * baseline, 918 shows 8.00x in the HUD and 54 is below 1x.
 */
package br.com.tordavio;

import static br.com.tordavio.Session.growth;
import static br.com.tordavio.Session.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1329;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_4050;
import net.minecraft.class_5134;
import net.minecraft.class_746;
import org.junit.jupiter.api.Test;

/** Growth and player jobs, each triggered the way the host triggers it. */
class GrowthJobsTest {
    /** Puts the player at the given points and their scale (mod data only; stats follow on the next change). */
    static void at(class_3222 player, int points) {
        // The override is set straight from GrowthConfig.scaleForPoints. Scale reads are therefore
        // correct at once, without waiting for the periodic refresh that changed points alone
        // would need.
        growth(player).tordavio$setGrowthPoints(points);
        growth(player).tordavio$setScaleOverride(GrowthConfig.scaleForPoints(points));
    }

    static float scale(class_1309 entity) {
        return growth(entity).tordavio$getScaleOverride();
    }

    /** Hands the player the potion and uses it, then finishes using it when use was accepted. */
    static class_1269 drink(Session s, String path) {
        // Only an accepted use runs the finishing step. The stack that step returns replaces the
        // potion in the hand, which is how the bottle asserted by the potion tests gets there.
        class_1799 potion = new class_1799(item(TordaVioMod.MOD_ID, path));
        s.player.method_5673(class_1304.field_6173, potion);
        class_1269 use = potion.method_7909().method_7836(s.world, s.player, class_1268.field_5808);
        if (use.method_23665()) {
            s.player.method_5673(class_1304.field_6173, potion.method_7909().method_7861(potion, s.world, s.player));
        }
        return use;
    }

    /**
     * Tests that need the client-side player read it from the client's player field after this
     * join.
     */
    static class_310 client(Session s, class_3222 player) {
        class_310 client = new class_310(s.server);
        client.joinWorld(player);
        return client;
    }

    /** Presses the prone key (Z) and runs a client tick. */
    static void pressProne(class_310 client) {
        // The key is marked pressed before the client tick, so that tick sees it and sends the
        // prone request on to the server.
        class_304.method_1420(class_3675.class_307.field_1668, 90);
        client.method_1574();
    }

    /**
     * An empty hand at 1x gets one point per broken block: 111 + 3 = 114.
     */
    @Test
    void breakingBlocksGivesAPointEach() {
        Session s = new Session();
        at(s.player, 111);
        for (int x = 2; x <= 4; x++) {
            assertTrue(s.player.field_13974.method_14266(new class_2338(x, 63, 0)));
        }
        assertEquals(114, growth(s.player).tordavio$getGrowthPoints());
    }

    @Test
    void killingGivesEightPointsToAPlayerKillerOnly() {
        // A mob killing another mob gives no points. Only the kill whose damage source names the
        // player adds 8.
        Session s = new Session();
        class_1642 first = s.spawn(class_1299.field_6051, 3.5D, 64.0D, 0.5D);
        class_1642 second = s.spawn(class_1299.field_6051, 5.5D, 64.0D, 0.5D);
        second.method_64397(s.world, s.world.method_48963().method_48812(first), 100.0F);
        assertFalse(second.method_5805());
        assertEquals(0, growth(s.player).tordavio$getGrowthPoints());
        first.method_64397(s.world, s.world.method_48963().method_48802(s.player), 100.0F);
        assertEquals(8, growth(s.player).tordavio$getGrowthPoints());
    }

    /**
     * The potion adds its 3 to the scale, so 1x becomes 4.0x.
     */
    @Test
    void growthPotionGrowsByItsScaleAndHandsBackABottle() {
        Session s = new Session();
        at(s.player, 111);
        assertEquals(class_1269.field_21466, drink(s, "growth_potion_3x"));
        assertEquals(4.0F, scale(s.player), 0.01F);
        assertTrue(s.player.method_6047().method_31574(class_1802.field_8469));
    }

    @Test
    void shrinkPotionShrinksByItsScale() {
        Session s = new Session();
        at(s.player, 457);
        assertEquals(class_1269.field_21466, drink(s, "shrink_potion_1x"));
        assertEquals(3.0F, scale(s.player), 0.01F);
        assertTrue(s.player.method_6047().method_31574(class_1802.field_8469));
    }

    @Test
    void normalizationPotionReturnsToOne() {
        Session s = new Session();
        at(s.player, 457);
        assertEquals(class_1269.field_21466, drink(s, "normalization_potion"));
        assertEquals(111, growth(s.player).tordavio$getGrowthPoints());
        assertEquals(1.0F, scale(s.player), 0.01F);
    }

    /**
     * Going from 1x to 4x raises max health to 50. Current health rises by the same amount as max
     * health, so 2 becomes 2 + (50 - oldMax) instead of keeping its fraction. Five other
     * attributes and an effect level are fixed at 4x.
     */
    @Test
    void scaleDrivesThePlayersStats() {
        Session s = new Session();
        at(s.player, 111);
        s.player.method_6033(2.0F);
        float oldMax = s.player.method_6063();
        drink(s, "growth_potion_3x");
        assertEquals(50.0D, s.player.method_6063(), 0.1D);
        assertEquals(2.0F + s.player.method_6063() - oldMax, s.player.method_6032(), 0.001F);
        assertEquals(9.0D, s.player.method_26825(class_5134.field_47758), 0.01D);
        assertEquals(8.25D, s.player.method_26825(class_5134.field_47759), 0.01D);
        assertEquals(0.2D, s.player.method_26825(class_5134.field_23719), 0.001D);
        assertEquals(2.4D, s.player.method_26825(class_5134.field_47761), 0.01D);
        assertEquals(6.0D, s.player.method_26825(class_5134.field_49079), 0.01D);
        assertEquals(1, s.player.method_6112(class_1294.field_5917).method_5578());
    }

    @Test
    void theBodyFollowsTheScale() {
        Session s = new Session();
        at(s.player, 111);
        drink(s, "growth_potion_3x");
        assertEquals(scale(s.player), s.player.method_55693());
        assertEquals(0.6F * scale(s.player), s.player.method_17681(), 0.001F);
        assertEquals(1.8F * scale(s.player), s.player.method_17682(), 0.001F);
    }

    /**
     * The five keys are written even when some hold default values. A loaded player gets its 333
     * points back, and once added to the server it has 39.25 max health, so the stats are rebuilt
     * from the loaded data.
     */
    @Test
    void growthIsSavedLoadedRefreshedAndCopied() {
        Session s = new Session();
        at(s.player, 333);
        class_2487 nbt = new class_2487();
        s.player.method_5647(new class_11372(nbt));
        for (String key : List.of("TordaVioScale", "TordaVioPoints", "TordaVioNormalizationTicks",
                "TordaVioNormalizationStoredPoints", "TordaVioBossEquipmentTierIronGate")) {
            assertTrue(nbt.method_10545(key), key);
        }

        class_3222 loaded = new class_3222(s.server, s.world, "Loaded");
        loaded.method_5651(new class_11368(nbt));
        assertEquals(333, growth(loaded).tordavio$getGrowthPoints());
        loaded.method_5814(10.5D, 64.0D, 0.5D);
        s.server.method_3760().method_14570(loaded);
        assertEquals(39.25D, loaded.method_6063(), 0.1D);

        class_3222 respawned = s.server.method_3760().method_14556(loaded, false);
        assertEquals(333, growth(respawned).tordavio$getGrowthPoints());
        assertEquals(scale(loaded), scale(respawned));

        // Forcing the override to -1 makes the next tick recompute the scale. After changing the
        // points, the new scale appears only on the twentieth tick, counting the one at 688.
        growth(s.player).tordavio$setScaleOverride(-1.0F);
        s.tick(1);
        assertEquals(GrowthConfig.scaleForPoints(333), scale(s.player));
        growth(s.player).tordavio$setGrowthPoints(444);
        s.tick(18);
        assertEquals(GrowthConfig.scaleForPoints(333), scale(s.player));
        s.tick(1);
        assertEquals(GrowthConfig.scaleForPoints(444), scale(s.player));

        // One tick with the normalization counter set to 100 brings the points back to the 111
        // baseline.
        growth(s.player).tordavio$setNormalizationTicks(100);
        s.tick(1);
        assertEquals(111, growth(s.player).tordavio$getGrowthPoints());
    }

    @Test
    void stepHeightFollowsTheScaleFromOneUp() {
        Session s = new Session();
        at(s.player, 111);
        drink(s, "growth_potion_3x");
        // Step height is 0.6 x scale from 1x up. It drops to 0 at once after at(54), which changes
        // no stats, so the value is derived from the current override whenever it is read.
        assertEquals(0.6F * scale(s.player), s.player.method_49476(), 0.0001F);
        at(s.player, 54);
        assertEquals(0.0F, s.player.method_49476());
    }

    @Test
    void interactionRangesClampAtEighty() {
        Session s = new Session();
        at(s.player, 111);
        // Three 15x potions would take 1x to 46x, but the scale stops at 44x.
        for (int i = 0; i < 3; i++) {
            drink(s, "growth_potion_15x");
        }
        assertEquals(44.0F, scale(s.player));
        assertEquals(78.25D, s.player.method_26825(class_5134.field_47759), 0.001D);
        // A base of 100 for this range reads back as 80, and the other range attribute's maximum
        // is also 80.
        s.player.method_5996(class_5134.field_47758).method_6192(100.0D);
        assertEquals(80.0D, s.player.method_26825(class_5134.field_47758));
        assertEquals(80.0D, ((class_1329) class_5134.field_47759.comp_349()).method_35062());
    }

    @Test
    void proneGoesFromTheKeyToTheServerAndIsClearedOnRespawnJoinAndDisconnect() {
        Session s = new Session();
        class_310 client = client(s, s.player);
        pressProne(client);
        assertTrue(s.player.method_5681());
        assertEquals(class_4050.field_18079, s.player.method_18376());
        assertEquals(class_4050.field_18079, client.field_1724.method_18376());
        // The flag is cleared on the server, yet after one tick it is set again, because the prone
        // state is reapplied every tick.
        s.player.method_5796(false);
        s.tick(1);
        assertTrue(s.player.method_5681(), "kept each tick");

        class_3222 respawned = s.server.method_3760().method_14556(s.player, true);
        s.tick(1);
        assertFalse(respawned.method_5681(), "cleared on respawn");

        pressProne(client(s, respawned));
        assertTrue(respawned.method_5681());
        s.server.method_3760().method_14611(respawned);
        assertFalse(respawned.method_5681(), "cleared on disconnect");

        // A second join under the same name clears the earlier instance's prone flag on its next
        // tick, and the new instance starts without it.
        class_3222 back = s.join("Steve");
        pressProne(client(s, back));
        assertTrue(back.method_5681());
        class_3222 again = s.join("Steve");
        back.method_5796(false);
        s.tick(1);
        assertFalse(back.method_5681(), "cleared on join");
        assertFalse(again.method_5681());
    }

    @Test
    void growthHudDrawsTwelveRowsAtTheRight() {
        Session s = new Session();
        // A client with no joined player draws no HUD text.
        assertTrue(new class_310(s.server).renderHud(480, 270).texts().isEmpty(), "no player");
        at(s.player, 918);
        class_310 client = client(s, s.player);
        client.method_1574();
        List<class_332.DrawnText> rows = client.renderHud(480, 270).texts();
        assertEquals(12, rows.size());
        assertEquals("FROM PIXEL TO TITAN", rows.get(0).text());
        assertEquals("Size: 8.00x / 44x | Reach: 15.3b", rows.get(1).text());
        assertEquals("Abilities: T4/7 | Tool 6x6 | Sword R4 | Land R5 | Arrow P7.0", rows.get(11).text());
        // The widest row ends at x + text width = 480 - 11 = 469, which puts the block against the
        // right edge.
        assertEquals(480 - 6 - 5, rows.stream().mapToInt(row -> row.x() + client.field_1772.method_1727(row.text())).max().getAsInt());
        client.field_1690.field_1842 = true;
        assertTrue(client.renderHud(480, 270).texts().isEmpty(), "hidden");
    }

    @Test
    void clientCollisionHooksFollowTheScale() {
        // A block stands beside the feet at (1,64,0). The 2x case leaves the velocity at zero,
        // while at 1x the same call gives a vertical velocity of 0.42.
        Session s = new Session();
        class_746 local = client(s, s.player).field_1724;
        local.method_5814(0.5D, 64.0D, 0.5D);
        local.method_24830(true);
        local.method_73183().method_8652(new class_2338(1, 64, 0), class_2246.field_10340.method_9564(), 3);
        growth(local).tordavio$setScaleOverride(2.0F);
        local.method_3148(0.5F, 0.0F);
        assertEquals(0.0D, local.method_18798().method_1027(), "auto-jump cancelled");
        growth(local).tordavio$setScaleOverride(1.0F);
        local.method_3148(0.5F, 0.0F);
        assertEquals(0.42D, local.method_18798().field_1351, 1e-6D, "auto-jump at 1x");
        local.method_18800(0.0D, 0.0D, 0.0D);

        // At 0.5x, standing inside the block produces no push.
        growth(local).tordavio$setScaleOverride(0.5F);
        local.method_5814(1.5D, 64.0D, 0.5D);
        local.method_30673(1.5D, 0.5D);
        assertEquals(0.0D, local.method_18798().method_1027(), "no push-out below 1x");

        // With the block moved up to y=65, the 2x player at x=0.42 overlaps it only slightly and
        // is not pushed. At x=0.5 the overlap is deeper and the measured velocity becomes 0.01.
        local.method_73183().method_8652(new class_2338(1, 64, 0), class_2246.field_10124.method_9564(), 3);
        local.method_73183().method_8652(new class_2338(1, 65, 0), class_2246.field_10340.method_9564(), 3);
        growth(local).tordavio$setScaleOverride(2.0F);
        local.method_5814(0.42D, 64.0D, 0.5D);
        local.method_30673(0.42D, 0.5D);
        assertEquals(0.0D, local.method_18798().method_1027(), "only the rim collides");
        local.method_5814(0.5D, 64.0D, 0.5D);
        local.method_30673(0.5D, 0.5D);
        assertEquals(0.01D, local.method_18798().method_1027(), 1e-9D, "the core collides");
    }
}
