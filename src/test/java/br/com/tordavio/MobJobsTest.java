/*
 * Tests how mobs take and use a scale: natural titan spawns and their cap, stats and gear set on
 * load, boss bars, retaliation, drops, experience, splash potions that step a category, creeper
 * reach, and the scale given to offspring. Mobs become titans by loading scale and points NBT
 * through load, natural spawns are steered by seeding the world random through roll and seed, and
 * drops are read back as the item entities left in the world.
 */
package br.com.tordavio;

import static br.com.tordavio.Session.growth;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.DoublePredicate;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.class_11368;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1428;
import net.minecraft.class_1542;
import net.minecraft.class_1548;
import net.minecraft.class_1642;
import net.minecraft.class_1680;
import net.minecraft.class_1681;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1826;
import net.minecraft.class_1838;
import net.minecraft.class_1890;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3213;
import net.minecraft.class_3730;
import net.minecraft.class_3965;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_7924;
import org.junit.jupiter.api.Test;

class MobJobsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own Session.
     */
    private final Session s = new Session();

    @Test
    void naturalSpawnNearUnlockedPlayerBecomesTitanOnlyUnderSky() {
        // With field_8371 in slot 1, a roll under 0.10 makes a 2x titan at y 64, while the same
        // roll at y 40 leaves no positive override.
        s.player.method_31548().method_5447(1, new class_1799(class_1802.field_8371));
        class_1642 surface = natural(0.5, 64, 8.5, roll(r -> r < 0.10));
        assertEquals(2.0F, growth(surface).tordavio$getScaleOverride());
        class_1642 cave = natural(0.5, 40, 8.5, roll(r -> r < 0.10));
        assertTrue(growth(cave).tordavio$getScaleOverride() <= 0.0F);
    }

    @Test
    void loadedScaleSetsStatsAndBossGearKeepingHealthFraction() {
        // The player carries four gear items before the zombie loads at 5x from 5 health: max
        // health becomes 20 × 2.8 = 56 and health 14, keeping the 0.25 fraction, field_23721
        // becomes 2 × 1.54, and the field_6166 stack stores 4, the category of 5x.
        for (class_1792 piece : new class_1792[] {class_1802.field_8805, class_1802.field_8058, class_1802.field_8348, class_1802.field_8285}) {
            s.player.method_31548().method_7394(new class_1799(piece));
        }
        class_1642 zombie = s.spawn(class_1299.field_6051, 4.5, 64, 0.5);
        zombie.method_6033(5.0F);
        load(zombie, 5.0F);
        assertEquals(20.0F * 2.8F, zombie.method_6063(), 1e-3);
        assertEquals(0.25F, zombie.method_6032() / zombie.method_6063(), 1e-4);
        assertEquals(2.0 * 1.54, zombie.method_26825(class_5134.field_23721), 1e-3);
        assertTrue(zombie.method_6118(class_1304.field_6169).method_31574(class_1802.field_8805));
        assertTrue(zombie.method_6047().method_31574(class_1802.field_8802));
        assertEquals(4.0F, ItemScaleData.getStoredScale(zombie.method_6118(class_1304.field_6166)));
    }

    @Test
    void playersSeeABarForTheNearestTitanUntilItDies() {
        // Only the nearest titan gets a bar: the 2x one at x 6.5 over the 8x at 20.5, titled with
        // its scale and showing 0.75 health; once it dies, the 8x bar replaces it within ten
        // ticks.
        class_1642 near = titan(class_1299.field_6051, 6.5, 2.0F);
        titan(class_1299.field_6051, 20.5, 8.0F);
        near.method_6033(near.method_6063() * 0.75F);
        s.tick(10);
        assertEquals(1, s.player.bossBars().size());
        class_3213 bar = s.player.bossBars().iterator().next();
        assertEquals("Titan 2x \u2014 Zombie", bar.method_5414().getString());
        assertEquals(0.75F, bar.method_5412(), 1e-4);
        kill(near);
        s.tick(10);
        assertEquals(List.of("Titan 8x \u2014 Zombie"), s.player.bossBars().stream().map(b -> b.method_5414().getString()).toList());
    }

    @Test
    void passiveTitanHitByPlayerChasesAndStrikesBack() {
        class_1428 chicken = titan(class_1299.field_6132, 1.5, 4.0F);
        // A 4x chicken hit by the player targets the player within twenty ticks and takes exactly
        // 4 of its health.
        s.player.method_7324(chicken);
        float health = s.player.method_6032();
        s.tick(20);
        assertEquals(s.player, chicken.method_5968());
        assertEquals(health - 4.0F, s.player.method_6032(), 1e-4);
    }

    @Test
    void titanDeathDropsMineralsToolsAndRepairedGear() {
        class_1642 zombie = titan(class_1299.field_6051, 3.5, 5.0F);
        // Head gear is damaged by 30 before death, yet all five boss pieces drop with zero damage
        // and store 4, the category of 5x; the unscaled stacks, counted as minerals, total 10 to
        // 32.
        zombie.method_6118(class_1304.field_6169).method_7974(30);
        kill(zombie);
        List<class_1799> drops = drops();
        List<class_1799> gear = drops.stream().filter(GiantMobEquipmentManager::isBossEquipment).toList();
        assertEquals(5, gear.size());
        gear.forEach(stack -> assertEquals(0, stack.method_7919()));
        gear.forEach(stack -> assertEquals(4.0F, ItemScaleData.getStoredScale(stack)));
        int minerals = drops.stream().filter(stack -> !ItemScaleData.hasStoredScale(stack)).mapToInt(class_1799::method_7947).sum();
        assertTrue(minerals >= 10 && minerals <= 32, "minerals " + minerals);

        // Item entities from the first kill are removed so the chicken's drops are counted alone:
        // two damageable non-boss tools of different items.
        s.world.entities().removeIf(entity -> entity instanceof class_1542);
        kill(titan(class_1299.field_6132, 3.5, 2.0F));
        List<class_1799> tools = drops().stream().filter(stack -> stack.method_7963() && !GiantMobEquipmentManager.isBossEquipment(stack)).toList();
        assertEquals(2, tools.size());
        assertNotEquals(tools.get(0).method_7909(), tools.get(1).method_7909());
    }

    @Test
    void scaledMobDropIsMarkedAndMultiplied() {
        kill(titan(class_1299.field_6051, 3.5, 7.0F));
        // A 7x zombie's field_8511 drops total 6 and each stores 6, the start of its category.
        List<class_1799> flesh = drops().stream().filter(stack -> stack.method_31574(class_1802.field_8511)).toList();
        assertEquals(6, flesh.stream().mapToInt(class_1799::method_7947).sum());
        flesh.forEach(stack -> assertEquals(6.0F, ItemScaleData.getStoredScale(stack)));
    }

    @Test
    void titanExperienceIsMultipliedByTier() {
        class_1642 zombie = titan(class_1299.field_6051, 3.5, 16.0F);
        // 16x is tier 5 by the thresholds in GrowthRulesTest; a base of 5 experience comes out as
        // 11.
        assertEquals(11, class_1890.method_60109(s.world, s.player, zombie, 5));
    }

    @Test
    void bossSplashPotionsStepAMobsCategory() {
        class_1642 zombie = s.spawn(class_1299.field_6051, 3.5, 64, 0.5);
        // Ascension takes the plain zombie to 2; a second ascension and then a regression bring it
        // back to 2, so each throw moves one category.
        load(s.player, 1.0F);
        s.player.method_36456(-90.0F);
        throwAt(ModItems.BOSS_ASCENSION_SPLASH_POTION);
        assertEquals(2.0F, growth(zombie).tordavio$getScaleOverride());
        throwAt(ModItems.BOSS_ASCENSION_SPLASH_POTION);
        throwAt(ModItems.BOSS_REGRESSION_SPLASH_POTION);
        assertEquals(2.0F, growth(zombie).tordavio$getScaleOverride());
        // No class_1680 entity is left once the throws are done.
        assertTrue(s.world.entities().stream().noneMatch(entity -> entity instanceof class_1680));
    }

    @Test
    void scaledCreeperIgnitesFartherAndBlastsWider() {
        // The 16x creeper's target stands 8 blocks away; one tick later method_7007 reports 1, and
        // within thirty ticks the creeper is gone and the block 11 below its feet, at (40, 53, 0),
        // is air.
        class_1548 creeper = titan(class_1299.field_6046, 40.5, 16.0F);
        creeper.method_5980(s.spawn(class_1299.field_6132, 48.5, 64, 0.5));
        s.tick(1);
        assertEquals(1, creeper.method_7007());
        s.tick(30);
        assertTrue(creeper.method_31481());
        assertTrue(s.world.method_8320(new class_2338(40, 53, 0)).method_26215());
    }

    @Test
    void babiesChicksAndSpawnEggsTakeAScale() {
        load(s.player, 3.0F);
        class_1428 mother = s.spawn(class_1299.field_6132, 2.5, 64, 0.5);
        // Breeding started by a 3x player gives the baby 3x.
        mother.method_6480(s.player);
        mother.method_24650(s.world, s.spawn(class_1299.field_6132, 3.5, 64, 0.5));
        assertEquals(3.0F, growth(babies().get(0)).tordavio$getScaleOverride());

        // The world random is seeded so its first draw from 8 is 0 and the next from 32 is not;
        // the egg is thrown straight down and the chick it yields takes the thrower's 3x.
        s.world.method_8409().method_43052(seed(r -> r.method_43048(8) == 0 && r.method_43048(32) != 0));
        class_1681 egg = new class_1681(s.world, s.player, class_1799.field_8037);
        egg.method_7485(0, -1, 0, 1.5F, 0);
        s.world.method_8649(egg);
        s.tick(5);
        assertEquals(3.0F, growth(babies().get(1)).tordavio$getScaleOverride());

        class_1826 spawnEgg = new class_1826(class_1299.field_6132, new class_1792.class_1793()
                .method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("test", "chicken_spawn_egg"))));
        class_1799 eggStack = new class_1799(spawnEgg, 3);
        // A 6x spawn egg used on the top face of the block at (6, 63, 0) spawns a 6x chicken, and
        // method_24793 with that chicken as parent also yields 6x.
        ItemScaleData.setStoredScale(eggStack, 6.0F);
        s.player.method_31548().method_5447(s.player.method_31548().method_67532(), eggStack);
        spawnEgg.method_7884(new class_1838(s.player, class_1268.field_5808, new class_3965(new class_243(6, 64, 0), class_2350.field_11036, new class_2338(6, 63, 0), false)));
        class_1428 grown = (class_1428) s.world.entities().get(s.world.entities().size() - 1);
        assertEquals(6.0F, growth(grown).tordavio$getScaleOverride());
        class_1308 baby = spawnEgg.method_24793(s.player, grown, class_1299.field_6132, s.world, new class_243(6, 64, 2), eggStack).orElseThrow();
        assertEquals(6.0F, growth(baby).tordavio$getScaleOverride());
    }

    @Test
    void spawnRollTableAndTitanCap() {
        s.player.method_31548().method_5447(1, new class_1799(class_1802.field_8371));
        // Sample rolls across the table: 0.05 to 0.245 give 2, 4, 6, 8, 16 and 28, while 0.255 and
        // 0.5 give no titan; a 44x player turns 0.255 into a 44x spawn.
        double[] rolls = {0.05, 0.13, 0.18, 0.21, 0.23, 0.245, 0.255, 0.5};
        float[] scales = {2, 4, 6, 8, 16, 28, -1, -1};
        for (int i = 0; i < rolls.length; i++) {
            double wanted = rolls[i];
            assertEquals(scales[i], growth(natural(0.5, 64, 8.5, roll(r -> Math.abs(r - wanted) < 0.002))).tordavio$getScaleOverride(), "roll " + wanted);
        }
        load(s.player, 44.0F);
        assertEquals(44.0F, growth(natural(0.5, 64, 8.5, roll(r -> Math.abs(r - 0.255) < 0.002))).tordavio$getScaleOverride());

        // With the titans already spawned plus these five, one more natural 2x spawn succeeds and
        // the next gets no scale, so the cap falls between them.
        for (int i = 0; i < 4; i++) {
            titan(class_1299.field_6051, 20.5 + 20 * i, 2.0F);
        }
        titan(class_1299.field_6051, 200.5, 2.0F);
        assertEquals(2.0F, growth(natural(0.5, 64, 8.5, roll(r -> r < 0.10))).tordavio$getScaleOverride());
        assertTrue(growth(natural(0.5, 64, 8.5, roll(r -> r < 0.10))).tordavio$getScaleOverride() <= 0.0F);
    }

    @Test
    void splashPotionStepsStopAtBothEnds() {
        load(s.player, 1.0F);
        s.player.method_36456(-90.0F);
        class_1642 low = titan(class_1299.field_6051, 3.5, 2.0F);
        // Regression stops at 1 and ascension at 44: the 2x zombie falls to 1 and stays there, and
        // a 28x one rises to 44 and stays.
        throwAt(ModItems.BOSS_REGRESSION_SPLASH_POTION);
        assertEquals(1.0F, growth(low).tordavio$getScaleOverride());
        throwAt(ModItems.BOSS_REGRESSION_SPLASH_POTION);
        assertEquals(1.0F, growth(low).tordavio$getScaleOverride());

        low.method_31472();
        class_1642 high = titan(class_1299.field_6051, 3.5, 28.0F);
        throwAt(ModItems.BOSS_ASCENSION_SPLASH_POTION);
        assertEquals(44.0F, growth(high).tordavio$getScaleOverride());
        throwAt(ModItems.BOSS_ASCENSION_SPLASH_POTION);
        assertEquals(44.0F, growth(high).tordavio$getScaleOverride());
        assertTrue(s.world.entities().stream().noneMatch(entity -> entity instanceof class_1680));
    }

    @Test
    void titanLootIsGivenOncePerMob() {
        // A second method_6078 on the same dead 8x chicken adds nothing to the at least four
        // non-field_8153 stacks of the first death.
        class_1428 chicken = titan(class_1299.field_6132, 3.5, 8.0F);
        kill(chicken);
        long bonus = drops().stream().filter(stack -> !stack.method_31574(class_1802.field_8153)).count();
        assertTrue(bonus >= 4, "bonus stacks " + bonus);
        chicken.method_6078(s.world.method_48963().method_48802(s.player));
        assertEquals(bonus, drops().stream().filter(stack -> !stack.method_31574(class_1802.field_8153)).count());
    }

    @Test
    void multipliedDropStopsAt2816InFullStacks() {
        class_1642 zombie = titan(class_1299.field_6051, 3.5, 44.0F);
        // 65 flesh from a 44x zombie would be 2860, but the drop stops at 2816, 44 full stacks of
        // 64.
        zombie.method_5699(s.world, new class_1799(class_1802.field_8511, 65), 0.0F);
        List<class_1799> flesh = drops();
        assertEquals(2816, flesh.stream().mapToInt(class_1799::method_7947).sum());
        flesh.forEach(stack -> assertEquals(64, stack.method_7947()));
    }

    @Test
    void scaleChangesKeepTheHealthFraction() {
        load(s.player, 1.0F);
        s.player.method_36456(-90.0F);
        class_1642 zombie = titan(class_1299.field_6051, 3.5, 8.0F);
        // At half health, regression from 8 to 6 keeps 0.5; loading -1 then clears the scale and
        // leaves 10 of the base 20.
        zombie.method_6033(zombie.method_6063() / 2);
        throwAt(ModItems.BOSS_REGRESSION_SPLASH_POTION);
        assertEquals(6.0F, growth(zombie).tordavio$getScaleOverride());
        assertEquals(0.5F, zombie.method_6032() / zombie.method_6063(), 1e-4);
        load(zombie, -1.0F);
        assertEquals(10.0F, zombie.method_6032(), 1e-4);
        assertEquals(20.0F, zombie.method_6063(), 1e-4);
    }

    /**
     * Seeds the world random, then runs a natural field_6051 spawn at the block position of (x, y,
     * z) with reason field_16459.
     */
    private class_1642 natural(double x, double y, double z, long seed) {
        s.world.method_8409().method_43052(seed);
        return class_1299.field_6051.method_5894(s.world, class_1799.field_8037, null, class_2338.method_49637(x, y, z), class_3730.field_16459, false, false);
    }

    /**
     * Spawns the mob at (x, 64, 0.5) and loads the scale into it.
     */
    private <T extends class_1308> T titan(class_1299<T> type, double x, float scale) {
        T mob = s.spawn(type, x, 64, 0.5);
        load(mob, scale);
        return mob;
    }

    /**
     * Writes TordaVioScale and the matching TordaVioPoints, clamped by pointsForScale so -1 stores
     * 0 points, then reads the tag into the entity.
     */
    private static void load(class_1309 entity, float scale) {
        class_2487 nbt = new class_2487();
        nbt.method_10548("TordaVioScale", scale);
        nbt.method_10569("TordaVioPoints", GrowthConfig.pointsForScale(scale));
        entity.method_5651(new class_11368(nbt));
    }

    /**
     * 10000 damage from a source credited to the player.
     */
    private void kill(class_1308 mob) {
        mob.method_64397(s.world, s.world.method_48963().method_48802(s.player), 10000);
    }

    /**
     * Stacks of every item entity in the world, including ones left by earlier steps of the same
     * test.
     */
    private List<class_1799> drops() {
        return s.world.entities().stream().filter(e -> e instanceof class_1542).map(e -> ((class_1542) e).method_6983()).collect(Collectors.toList());
    }

    /**
     * Chickens for which method_6109 is true, in world order.
     */
    private List<class_1428> babies() {
        return s.world.entities().stream().filter(e -> e instanceof class_1428 c && c.method_6109()).map(e -> (class_1428) e).toList();
    }

    /**
     * Puts a new potion in the selected slot, uses it with field_5808 and ticks three times so the
     * throw lands.
     */
    private void throwAt(class_1792 potion) {
        s.player.method_31548().method_5447(s.player.method_31548().method_67532(), new class_1799(potion));
        potion.method_7836(s.world, s.player, class_1268.field_5808);
        s.tick(3);
    }

    /**
     * A seed whose fresh generator's first method_43058 value passes the test.
     */
    private long roll(DoublePredicate wanted) {
        return seed(r -> wanted.test(r.method_43058()));
    }

    /**
     * Returns the lowest seed from 0 upward whose fresh generator passes the predicate; the search
     * has no upper bound.
     */
    private long seed(Predicate<class_5819> wanted) {
        class_5819 random = new class_5819(0L);
        for (long seed = 0; ; seed++) {
            random.method_43052(seed);
            if (wanted.test(random)) {
                return seed;
            }
        }
    }
}
