/*
 * Exercises how item stacks and item entities carry a size: dropping, picking up, saving, loading
 * and rendering them, inventory refresh and merging, food, fuel, furnace and smithing results, and
 * blasts from scaled arrows. A stack's scale is a float under KEY in its field_49628 NBT
 * component, written by scaled and read by stored; an item entity's scale is read through the
 * ScaledItemData interface. Each test builds its own Session and drives the game's own methods, so
 * the assertions observe what the scaling code leaves behind.
 */
package br.com.tordavio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.tordavio.api.ScaledItemData;

import net.minecraft.class_10055;
import net.minecraft.class_10444;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1306;
import net.minecraft.class_1542;
import net.minecraft.class_1642;
import net.minecraft.class_1661;
import net.minecraft.class_1667;
import net.minecraft.class_1702;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1874;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2609;
import net.minecraft.class_2960;
import net.minecraft.class_4174;
import net.minecraft.class_4587;
import net.minecraft.class_5697;
import net.minecraft.class_8060;
import net.minecraft.class_8786;
import net.minecraft.class_898;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.class_9696;
import net.minecraft.class_9697;
import net.minecraft.class_9895;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import squeek.appleskin.api.event.FoodValuesEvent;

/** The scaled item jobs, driven through the host's calls. */
class ItemJobsTest {
    /**
     * Current NBT key for a stack's scale; the legacy key TordaVioItemStackScale is still read and
     * is removed on pickup, as the migration test checks.
     */
    private static final String KEY = "TitanAscensionRPGItemStackScale";
    private static final class_1792 BREAD = class_1802.field_8229;

    /**
     * Writes the scale into the stack's field_49628 component under the given key, so tests can
     * also build stacks carrying only a legacy key.
     */
    private static class_1799 scaled(class_1792 item, int count, String key, float scale) {
        class_1799 stack = new class_1799(item, count);
        class_9279.method_57452(class_9334.field_49628, stack, nbt -> nbt.method_10548(key, scale));
        return stack;
    }

    private static class_1799 scaled(class_1792 item, int count, float scale) {
        return scaled(item, count, KEY, scale);
    }

    /**
     * Returns -1 both when the stack has no component and when the component lacks KEY, so an
     * assertion expecting a real scale fails in either case.
     */
    private static float stored(class_1799 stack) {
        class_9279 data = stack.method_58694(class_9334.field_49628);
        return data == null ? -1.0F : data.method_57461().method_66563(KEY, -1.0F);
    }

    private static float scaleOf(class_1542 item) {
        return ((ScaledItemData) item).tordavio$getItemScale();
    }

    /**
     * Spawns the stack as an item entity at (0.5, 64, 0.5) and adds it to the world, where pickup
     * and blast tests find it.
     */
    private static class_1542 lying(Session s, class_1799 stack) {
        class_1542 item = new class_1542(s.world, 0.5D, 64.0D, 0.5D, stack);
        s.world.method_8649(item);
        return item;
    }

    /**
     * A session whose player is held at the given scale through the override rather than through
     * growth points.
     */
    private static Session sized(float scale) {
        Session s = new Session();
        Session.growth(s.player).tordavio$setScaleOverride(scale);
        return s;
    }

    @Test
    void dropBindsThePlayersScale() {
        Session s = sized(4.0F);
        // A plain stack dropped by a 4x player gets 4 on the stack and on the entity; a stack
        // already at 2 keeps 2 instead of taking the player's 4.
        class_1542 dropped = s.player.method_7329(new class_1799(BREAD, 3), false, true);
        assertEquals(4.0F, stored(dropped.method_6983()));
        assertEquals(4.0F, scaleOf(dropped));
        assertEquals(2.0F, scaleOf(s.player.method_7329(scaled(BREAD, 1, 2.0F), false, true)), "a stack's own scale stays");
    }

    @Test
    void itemEntityScaleIsTrackedSavedAndLoaded() {
        Session s = new Session();
        class_1542 item = lying(s, new class_1799(BREAD));
        assertEquals(1.0F, scaleOf(item));
        ((ScaledItemData) item).tordavio$setItemScale(3.0F);
        class_1542 seen = new class_1542(s.world, 0.0D, 64.0D, 0.0D, new class_1799(BREAD));
        // Copying the tracked data into a second entity carries the 3, so the scale travels in the
        // entity's tracked data.
        seen.method_5841().method_12779(item.method_5841());
        assertEquals(3.0F, scaleOf(seen));

        class_2487 nbt = new class_2487();
        // The NBT round trip keeps 3; replacing the stack afterwards with an 8x one makes the
        // entity follow the new stack.
        item.method_5647(new class_11372(nbt));
        class_1542 loaded = new class_1542(s.world, 0.0D, 64.0D, 0.0D, new class_1799(BREAD));
        loaded.method_5651(new class_11368(nbt));
        assertEquals(3.0F, scaleOf(loaded));
        loaded.method_6979(scaled(BREAD, 1, 8.0F));
        assertEquals(8.0F, scaleOf(loaded));
    }

    @Test
    void pickupNormalizesBindsOrKeepsTheScale() {
        Session s = sized(4.0F);
        class_1661 inventory = s.player.method_31548();
        // With a 4x player, three pickups cover three rules: an unscaled raw-mineral stack takes
        // 4, an entity's own 6 goes onto the stack, and a stack stored at 3 is normalized to its
        // category start 2, which the picked-up entity then also reports.
        lying(s, new class_1799(class_1802.field_33400, 2)).method_5694(s.player);
        assertEquals(4.0F, stored(inventory.method_5438(0)), "raw minerals take the player's scale");

        class_1542 bread = lying(s, new class_1799(BREAD));
        ((ScaledItemData) bread).tordavio$setItemScale(6.0F);
        bread.method_5694(s.player);
        assertEquals(6.0F, stored(inventory.method_5438(1)), "the entity's scale goes onto the stack");

        class_1542 odd = lying(s, scaled(BREAD, 1, 3.0F));
        odd.method_5694(s.player);
        assertEquals(2.0F, stored(inventory.method_5438(2)));
        assertEquals(2.0F, scaleOf(odd));
    }

    @Test
    void refreshCanonicalizesAndMergesStackables() {
        Session s = new Session();
        class_1661 inventory = s.player.method_31548();
        // Twenty ticks let the inventory refresh run: bread at 3 and at 2.5 both become category 2
        // and merge into slot 0 as 10 + 20 = 30, emptying slot 3, while slot 40 keeps its 5 and
        // the field_8647 stack in slot 5 keeps 3.
        inventory.method_5447(0, scaled(BREAD, 10, 3.0F));
        inventory.method_5447(3, scaled(BREAD, 20, 2.5F));
        inventory.method_5447(5, scaled(class_1802.field_8647, 1, 3.0F));
        inventory.method_5447(40, scaled(BREAD, 5, 3.0F));
        s.tick(20);
        assertEquals(30, inventory.method_5438(0).method_7947());
        assertEquals(5, inventory.method_5438(40).method_7947(), "the off hand is not merged away");
        assertEquals(2.0F, stored(inventory.method_5438(0)));
        assertTrue(inventory.method_5438(3).method_7960());
        assertEquals(3.0F, stored(inventory.method_5438(5)), "a tool keeps its own scale");
    }

    @Test
    void scaledFoodNourishesMoreAndAppleSkinShowsTheSameTotals() {
        Session s = sized(2.0F);
        class_1702 hunger = s.player.method_7344();
        hunger.method_7580(0);
        hunger.method_7581(0.0F);
        // Equal scales give bread a plain 5 nutrition, as the capping test shows, so a 4x loaf
        // eaten by a 2x player gives 5 × 4/2 = 10 from an empty bar.
        class_1799 bread = scaled(BREAD, 2, 4.0F);
        bread.method_7910(s.world, s.player);
        assertEquals(10, hunger.method_7586());

        class_4174 food = bread.method_58694(class_9334.field_50075);
        // The AppleSkin event gets the unmodified component as both original and modified, so
        // whatever the listener writes back is the preview, and it must match the 10 actually
        // gained.
        FoodValuesEvent event = new FoodValuesEvent(s.player, bread, food, food);
        FoodValuesEvent.EVENT.invoker().handle(event);
        assertEquals(10, event.modifiedFoodComponent.comp_2491());
        assertEquals(12.0F, event.modifiedFoodComponent.comp_2492(), 1.0e-4F);
    }

    @Test
    void cookingAndSmithingKeepTheScale() {
        new Session();
        // Smelting a 4x input leaves 4 on the output in slot 2, and a smithing result built from a
        // 6x base keeps 6; the template and addition slots are empty.
        class_2371<class_1799> furnace = furnace(scaled(class_1802.field_8429, 1, 4.0F));
        assertTrue(smelt(class_1802.field_8429, class_1802.field_8373, furnace, true));
        assertEquals(4.0F, stored(furnace.get(2)));

        class_1799 base = scaled(class_1802.field_8802, 1, 6.0F);
        class_1799 result = new class_8060(class_1802.field_8802, new class_1799(class_1802.field_22022))
                .method_60000(new class_9697(class_1799.field_8037, base, class_1799.field_8037), null);
        assertEquals(6.0F, stored(result));
    }

    @Test
    void scaledFuelBurnsLongerButToolsDoNot() {
        class_9895 fuel = new Session().world.method_61269();
        // Burn time follows the category scale: field_8713 at 4x burns 6400 ticks, four times the
        // 1600 it burns at 1x below, while field_8647 at the same 4x is asserted at 200.
        assertEquals(6400, fuel.method_61755(scaled(class_1802.field_8713, 1, 4.0F)));
        assertEquals(200, fuel.method_61755(scaled(class_1802.field_8647, 1, 4.0F)));
    }

    @Test
    void scaledOreYieldsMoreOnlyWhileTheOutputHoldsItAll() {
        new Session();
        // Two raw minerals at 4x smelt into 4 outputs; with 61 already in the output, 61 + 4
        // passes the limit of 64 given to smelt, so the call returns false.
        class_2371<class_1799> furnace = furnace(scaled(class_1802.field_33400, 2, 4.0F));
        assertTrue(smelt(class_1802.field_33400, class_1802.field_8620, furnace, true));
        assertEquals(4, furnace.get(2).method_7947());
        furnace.get(2).method_7939(61);
        assertFalse(smelt(class_1802.field_33400, class_1802.field_8620, furnace, false));
    }

    @Test
    void itemEntitiesSurviveAGiantArrowsBlast() {
        Session s = new Session();
        class_1642 archer = s.spawn(class_1299.field_6051, 20.5D, 64.0D, 0.5D);
        class_1542 item = lying(s, new class_1799(BREAD));
        // Both blasts are at the item's position with power 4 and an arrow shot by the archer as
        // source; only the 4x arrow's blast leaves the item entity in place.
        s.world.method_8437(new class_1667(s.world, archer, scaled(class_1802.field_8107, 1, 4.0F), null), 0.5D, 64.0D, 0.5D, 4.0F);
        assertFalse(item.method_31481());
        s.world.method_8437(new class_1667(s.world, archer, new class_1799(class_1802.field_8107), null), 0.5D, 64.0D, 0.5D, 4.0F);
        assertTrue(item.method_31481(), "a plain arrow's blast still destroys it");
    }

    @Test
    void itemEntitiesHeldItemsAndProjectilesAreDrawnScaled() {
        Session s = new Session();
        // drawnScale reads the x scale of the first submitted matrix, so dividing by the plain
        // item's value isolates the size factor: 4 from the stack, 3 from the entity's own scale.
        float plain = drawnScale(lying(s, new class_1799(BREAD)));
        assertEquals(4.0F, drawnScale(lying(s, scaled(BREAD, 1, 4.0F))) / plain, 1.0e-4F);
        class_1542 own = lying(s, new class_1799(BREAD));
        ((ScaledItemData) own).tordavio$setItemScale(3.0F);
        assertEquals(3.0F, drawnScale(own) / plain, 1.0e-4F);

        class_1642 archer = s.spawn(class_1299.field_6051, 20.5D, 64.0D, 0.5D);
        // Arrows are read without dividing, since a plain arrow draws at exactly 1 and one
        // carrying a 4x stack at 4.
        assertEquals(1.0F, drawnScale(new class_1667(s.world, archer, new class_1799(class_1802.field_8107), null)), 1.0e-4F);
        assertEquals(4.0F, drawnScale(new class_1667(s.world, archer, scaled(class_1802.field_8107, 1, 4.0F), null)), 1.0e-4F);

        // A 4x sword in a 2x holder's hand: twice the size, about the hand's anchor.
        class_10055 holder = new class_10055();
        holder.field_53453 = 2.0F;
        Matrix4f big = held(holder, scaled(class_1802.field_8802, 1, 4.0F));
        Matrix4f normal = held(holder, new class_1799(class_1802.field_8802));
        // Subtracting the anchor first means a pure scaling about it passes while any shift of the
        // anchor itself fails; the check is made at two opposite corners of the unit cube.
        Vector3f hand = new Vector3f(1.0F / 16.0F, 0.125F, -0.625F);
        for (Vector3f corner : new Vector3f[] {new Vector3f(), new Vector3f(1.0F, 1.0F, 1.0F)}) {
            Vector3f drawn = big.transformPosition(corner, new Vector3f()).sub(hand);
            Vector3f wanted = normal.transformPosition(corner, new Vector3f()).sub(hand).mul(2.0F);
            assertTrue(drawn.distance(wanted) < 1.0e-4F, drawn + " vs " + wanted);
        }
    }

    // The rules the jobs rest on.

    @Test
    void currentScaleKeysWinOverLegacyOnesAndWritesMigrate() {
        Session s = new Session();
        // loaded treats NaN as an absent key: the legacy entity key alone gives 5, the current key
        // wins at 3 when both exist, and with neither the entity stays at 1.
        assertEquals(5.0F, loaded(s, Float.NaN, 5.0F));
        assertEquals(3.0F, loaded(s, 3.0F, 5.0F));
        assertEquals(1.0F, loaded(s, Float.NaN, Float.NaN));

        // Stacks follow the same precedence: a legacy-only 6 is honored, but with current 4 and
        // legacy 6 the entity takes 4.
        assertEquals(6.0F, scaleOf(lying(s, scaled(BREAD, 1, "TordaVioItemStackScale", 6.0F))));
        class_1799 both = scaled(BREAD, 1, 4.0F);
        class_9279.method_57452(class_9334.field_49628, both, nbt -> nbt.method_10548("TordaVioItemStackScale", 6.0F));
        assertEquals(4.0F, scaleOf(lying(s, both)));

        // Picking up a legacy 3x stack rewrites it under KEY, normalized to 2, and drops the
        // legacy key from the component.
        lying(s, scaled(BREAD, 1, "TordaVioItemStackScale", 3.0F)).method_5694(s.player);
        class_2487 picked = s.player.method_31548().method_5438(0).method_58694(class_9334.field_49628).method_57461();
        assertEquals(2.0F, picked.method_66563(KEY, -1.0F));
        assertFalse(picked.method_10545("TordaVioItemStackScale"));
    }

    @Test
    void stackablesTakeTheirCategoryScaleAndMergeUpToAFullStack() {
        Session s = new Session();
        class_1661 inventory = s.player.method_31548();
        // Each given scale maps to the start of its category: 0.5 rises to 1, 5 to 4, 27.9 to 16
        // and 43 to 28. The two 40-count 8x stacks total 80, so merging fills slot 10 to 64 and
        // leaves 16 in slot 11.
        float[] given = {0.5F, 5.0F, 27.9F, 43.0F};
        float[] canonical = {1.0F, 4.0F, 16.0F, 28.0F};
        for (int i = 0; i < given.length; i++) {
            inventory.method_5447(i, scaled(BREAD, 1, given[i]));
        }
        inventory.method_5447(10, scaled(BREAD, 40, 8.0F));
        inventory.method_5447(11, scaled(BREAD, 40, 8.0F));
        s.tick(20);
        for (int i = 0; i < given.length; i++) {
            assertEquals(canonical[i], stored(inventory.method_5438(i)), "slot " + i);
        }
        assertEquals(64, inventory.method_5438(10).method_7947());
        assertEquals(16, inventory.method_5438(11).method_7947());
    }

    @Test
    void actionStackIsTheUsedItemThenTheOnlyScaledHandThenTheMainHand() {
        Session s = new Session();
        class_1642 archer = s.spawn(class_1299.field_6051, 20.5D, 64.0D, 0.5D);
        class_1667 arrow = new class_1667(s.world, archer, new class_1799(class_1802.field_8107), null);
        // Arrow size follows the archer's stacks: with only the off-hand one scaled the arrow is
        // 6x, once the main hand also holds a 4x one the main hand wins, and after method_6019
        // with field_5810 the 6x stack wins again.
        archer.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8102));
        archer.method_5673(class_1304.field_6171, scaled(class_1802.field_8102, 1, 6.0F));
        assertEquals(6.0F, drawnScale(arrow), 1.0e-4F);
        archer.method_5673(class_1304.field_6173, scaled(class_1802.field_8102, 1, 4.0F));
        assertEquals(4.0F, drawnScale(arrow), 1.0e-4F);
        archer.method_6019(class_1268.field_5810);
        assertEquals(6.0F, drawnScale(arrow), 1.0e-4F);
    }

    @Test
    void nourishmentIsCappedAt44TimesAndFoodAt20() {
        // A 0.01x player eating 44x bread would get a ratio of 4400, but nourishment is capped at
        // 44 times, giving 5 × 44 = 220 in the preview, while the food bar itself stops at 20.
        Session s = sized(0.01F);
        class_1799 bread = scaled(BREAD, 2, 44.0F);
        class_1702 hunger = s.player.method_7344();
        hunger.method_7580(0);
        bread.method_7910(s.world, s.player);
        assertEquals(20, hunger.method_7586());
        assertEquals(220, shownNutrition(s, bread));

        Session same = sized(4.0F);
        class_1799 equal = scaled(BREAD, 1, 4.0F);
        same.player.method_7344().method_7580(0);
        equal.method_7910(same.world, same.player);
        assertEquals(5, same.player.method_7344().method_7586());
        assertEquals(5, shownNutrition(same, equal));
    }

    @Test
    void fuelBurnsTheRoundedCategoryScaleTimesAndNeverLess() {
        class_9895 fuel = new Session().world.method_61269();
        // Fuel uses the category scale with 1 as its floor: 5x rounds to 4 for 1600 × 4 = 6400,
        // 1.5x and 0.5x both burn the base 1600, and 50x is capped at 44, giving 300 × 44 for
        // field_8583.
        assertEquals(6400, fuel.method_61755(scaled(class_1802.field_8713, 1, 5.0F)));
        assertEquals(1600, fuel.method_61755(scaled(class_1802.field_8713, 1, 1.5F)));
        assertEquals(1600, fuel.method_61755(scaled(class_1802.field_8713, 1, 0.5F)));
        assertEquals(300 * 44, fuel.method_61755(scaled(class_1802.field_8583, 1, 50.0F)));
    }

    @Test
    void smeltingWaitsForRoomForTheWholeYieldOnly() {
        new Session();
        class_2371<class_1799> furnace = furnace(scaled(class_1802.field_33400, 2, 4.0F));
        // Only the whole yield needs room: 60 + 4 exactly fills 64, so the 4x smelt is allowed,
        // and a plain stack beside 63 has room for its single output.
        furnace.set(2, new class_1799(class_1802.field_8620, 60));
        assertTrue(smelt(class_1802.field_33400, class_1802.field_8620, furnace, false));
        class_2371<class_1799> plain = furnace(new class_1799(class_1802.field_33400, 2));
        plain.set(2, new class_1799(class_1802.field_8620, 63));
        assertTrue(smelt(class_1802.field_33400, class_1802.field_8620, plain, false));
    }

    /**
     * Builds entity NBT, leaving out either key when its argument is NaN, loads it into a fresh
     * bread item entity and returns the scale it ends up with.
     */
    private static float loaded(Session s, float current, float legacy) {
        class_2487 nbt = new class_2487();
        if (!Float.isNaN(current)) {
            nbt.method_10548("TitanAscensionRPGItemScale", current);
        }
        if (!Float.isNaN(legacy)) {
            nbt.method_10548("TordaVioItemScale", legacy);
        }
        class_1542 item = new class_1542(s.world, 0.0D, 64.0D, 0.0D, new class_1799(BREAD));
        item.method_5651(new class_11368(nbt));
        return scaleOf(item);
    }

    /**
     * Fires the AppleSkin listener for the stack with its own food component and returns the
     * nutrition it reports in modifiedFoodComponent.
     */
    private static int shownNutrition(Session s, class_1799 stack) {
        class_4174 food = stack.method_58694(class_9334.field_50075);
        FoodValuesEvent event = new FoodValuesEvent(s.player, stack, food, food);
        FoodValuesEvent.EVENT.invoker().handle(event);
        return event.modifiedFoodComponent.comp_2491();
    }

    /**
     * Renders the entity through a fresh dispatcher at the origin with tick delta 0 and an empty
     * pose stack, then takes the x scale of the first matrix submitted to the queue.
     */
    private static float drawnScale(class_1297 entity) {
        class_898 dispatcher = new class_898();
        class_11659 queue = new class_11659();
        dispatcher.method_72976(dispatcher.method_72977(entity, 0.0F), new class_12075(), 0.0D, 0.0D, 0.0D, new class_4587(), queue);
        return queue.submitted().get(0).getScale(new Vector3f()).x;
    }

    /**
     * Renders the stack through class_5697 for the given holder with field_6183 as the arm and
     * returns the first submitted matrix.
     */
    private static Matrix4f held(class_10055 holder, class_1799 stack) {
        class_10444 item = new class_10444();
        item.update(stack, false);
        class_11659 queue = new class_11659();
        new class_5697().method_62594(holder, item, stack, class_1306.field_6183, new class_4587(), queue, 0);
        return queue.submitted().get(0);
    }

    /**
     * Three empty slots with the input in slot 0; the tests read slot 2 as the output.
     */
    private static class_2371<class_1799> furnace(class_1799 input) {
        class_2371<class_1799> slots = class_2371.method_10213(3, class_1799.field_8037);
        slots.set(0, input);
        return slots;
    }

    /**
     * Builds a one-off recipe from one item to another and calls method_11203 when craft is true,
     * method_11192 otherwise, both with 64 as the limit; tests use the latter where only room for
     * the output matters.
     */
    private static boolean smelt(class_1792 from, class_1792 to, class_2371<class_1799> slots, boolean craft) {
        class_8786<class_1874> recipe = new class_8786<>(class_2960.method_60656("smelt"), new class_1874(from, new class_1799(to)));
        class_9696 input = new class_9696(slots.get(0));
        return craft ? class_2609.method_11203(null, recipe, input, slots, 64) : class_2609.method_11192(null, recipe, input, slots, 64);
    }
}
