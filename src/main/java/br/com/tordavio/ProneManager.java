/*
 * Tracks prone players by UUID in one concurrent set shared by all calls, and while a player is in
 * it, each tick call reapplies method_5796(true) and the class_4050.field_18079 pose. Leaving the
 * set resets method_5796 to false unless method_5799 is true.
 */
package br.com.tordavio;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1657;
import net.minecraft.class_4050;

public final class ProneManager {

    /**
     * Keyed by UUID rather than player object, so a new player object with the same UUID is still
     * prone; entries leave only through setProne(false) or clear.
     */
    private static final Set<UUID> PRONE_PLAYERS = ConcurrentHashMap.newKeySet();

    private ProneManager() {
    }

    public static boolean isProne(class_1657 player) {
        return PRONE_PLAYERS.contains(player.method_5667());
    }

    public static void setProne(class_1657 player, boolean prone) {
        if (prone) {
            PRONE_PLAYERS.add(player.method_5667());
            forcePose(player);
        } else {
            PRONE_PLAYERS.remove(player.method_5667());
            if (!player.method_5799()) {
                player.method_5796(false);
            }
        }
    }

    public static void clear(class_1657 player) {
        setProne(player, false);
    }

    public static void tick(class_1657 player) {
        if (!isProne(player)) return;
        // Players failing these checks are skipped but stay in the set, so the pose resumes once
        // the checks pass.
        if (!player.method_5805() || player.method_7325() || player.method_5765()) return;
        forcePose(player);
    }

    private static void forcePose(class_1657 player) {
        if (!player.method_5805() || player.method_7325() || player.method_5765()) return;
        player.method_5796(true);
        player.method_18380(class_4050.field_18079);
    }
}
