/*
 * Keeps a boss bar and per-mob state for every registered mob whose scale falls in a category
 * above 0, keyed by the mob's UUID in the static BOSSES map. register creates or refreshes an
 * entry, and unregister drops the entry and calls method_14094 on its bar. Each call to tick walks
 * all entries: it removes mobs that fail its checks, equips boss gear once, runs the retaliation
 * logic, refreshes the bar's name and fill, and syncs which players see the bar. An entry lives
 * from register until unregister or a failed check in tick.
 */
package br.com.tordavio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1259;
import net.minecraft.class_1308;
import net.minecraft.class_2561;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class GiantMobBossManager {
    /**
     * Keyed by UUID, so a later register for the same mob updates its entry instead of creating a
     * second bar.
     */
    private static final Map<UUID, State> BOSSES = new HashMap<>();

    private GiantMobBossManager() {
    }

    public static void register(class_1308 mob, float scale) {
        if (mob == null || mob.method_73183().method_8608()) {
            return;
        }
        // Registering with a scale below every category removes any existing entry, so a shrunk
        // mob loses its bar.
        if (GrowthConfig.categoryTierForScale(scale) <= 0) {
            unregister(mob);
            return;
        }
        State state = BOSSES.get(mob.method_5667());
        if (state == null) {
            class_3213 bossBar = new class_3213(
                    bossName(mob, scale),
                    class_1259.class_1260.field_5784,
                    class_1259.class_1261.field_5795);
            bossBar.method_14091(true);
            state = new State(mob, scale, bossBar);
            BOSSES.put(mob.method_5667(), state);
        } else {
            // Only the mob reference and scale change here; the bar's name catches up on the next
            // tick.
            state.mob = mob;
            state.scale = scale;
        }
    }

    public static void unregister(class_1308 mob) {
        if (mob == null) {
            return;
        }
        State state = BOSSES.remove(mob.method_5667());
        if (state != null) {
            state.bar.method_14094();
        }
    }

    public static void tick(MinecraftServer server) {
        if (server == null || BOSSES.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<UUID, State>> iterator = BOSSES.entrySet().iterator();
        while (iterator.hasNext()) {
            State state = iterator.next().getValue();
            class_1308 mob = state.mob;
            // Any of these conditions ends the entry: its bar gets method_14094 and the entry is
            // removed through the iterator, which keeps the loop over BOSSES valid.
            if (mob == null
                    || mob.method_31481()
                    || !mob.method_5805()
                    || GrowthConfig.categoryTierForScale(state.scale) <= 0
                    || !(mob.method_73183() instanceof class_3218 world)) {
                state.bar.method_14094();
                iterator.remove();
                continue;
            }
            // Runs once per entry; the flag is set even when equipBossGear returns early, so the
            // mob is not retried on later ticks.
            if (!state.equipmentPrepared) {
                if (!GiantBossEquipmentManager.hasAnyBossGear(mob)) {
                    GiantBossEquipmentManager.equipBossGear(mob, state.scale);
                }
                state.equipmentPrepared = true;
            }
            TitanPassiveRetaliationManager.tick(state.retaliation, mob, world, state.scale);

            state.bar.method_5413(bossName(mob, state.scale));
            float maxHealth = mob.method_6063();
            // Health fraction, guarded against a maximum of 0 or less and clamped to 0..1; for
            // example, 30 of 120 gives 0.25.
            float percent = maxHealth <= 0f ? 0f : mob.method_6032() / maxHealth;
            state.bar.method_5408(Math.max(0f, Math.min(1f, percent)));

            // 128 squared is 16384 and is compared with squared distance; players beyond 128, or
            // for whom method_7325 holds, do not get the bar.
            double rangeSq = 128.0 * 128.0;
            Set<class_3222> shouldSee = new HashSet<>();
            for (class_3222 player : world.method_18456()) {
                if (player.method_7325() || mob.method_5858(player) > rangeSq) {
                    continue;
                }
                shouldSee.add(player);
                if (!state.bar.method_14092().contains(player)) {
                    state.bar.method_14088(player);
                }
            }
            // Iterates over a copy so that removing players with method_14089 does not touch the
            // collection being looped over; anyone on the bar but not in shouldSee this tick is
            // taken off.
            for (class_3222 player : new ArrayList<>(state.bar.method_14092())) {
                if (!shouldSee.contains(player)) {
                    state.bar.method_14089(player);
                }
            }
        }
    }

    private static class_2561 bossName(class_1308 mob, float scale) {
        // The category floor is shown, so 2.6 shows as 2.
        int category = Math.round(GrowthConfig.categoryScaleForScale(scale));
        return class_2561.method_43469(
                "boss.tordavio.titan",
                mob.method_5477(),
                category);
    }

    /**
     * Per-mob record: the bar and retaliation state are fixed at creation, while register replaces
     * mob and scale.
     */
    private static final class State {
        private class_1308 mob;
        private float scale;
        private final class_3213 bar;
        private final TitanPassiveRetaliationManager.State retaliation = new TitanPassiveRetaliationManager.State();
        private boolean equipmentPrepared;

        private State(class_1308 mob, float scale, class_3213 bar) {
            this.mob = mob;
            this.scale = scale;
            this.bar = bar;
            this.equipmentPrepared = false;
        }
    }
}
