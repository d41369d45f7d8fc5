// Stand-in for Minecraft 1.21.11 (host): an animal that breeds when a player feeds it.
package net.minecraft;

import java.util.UUID;

public abstract class class_1429 extends class_1296 {
    private UUID lovingPlayer;

    protected class_1429(class_1299<? extends class_1429> type, class_1937 world) {
        super(type, world);
    }

    public void method_6480(class_1657 player) {
        this.lovingPlayer = player == null ? null : player.method_5667();
    }

    public class_3222 method_6478() {
        if (lovingPlayer != null && method_73183() instanceof class_3218 world) {
            for (class_3222 player : world.method_18456()) {
                if (player.method_5667().equals(lovingPlayer)) {
                    return player;
                }
            }
        }
        return null;
    }

    /** Makes a child with the partner and brings it into the world. */
    public void method_24650(class_3218 world, class_1429 other) {
        class_1296 baby = method_5613(world, other);
        if (baby != null) {
            method_49794(world, other, baby);
        }
    }

    /**
     * Unlike the game, this sets no 6000-tick breeding cooldown and gives no experience; the
     * stored players are only cleared.
     */
    public void method_49794(class_3218 world, class_1429 other, class_1296 baby) {
        baby.method_7217(true);
        baby.method_5814(method_23317(), method_23318(), method_23321());
        world.method_8649(baby);
        method_6480(null);
        other.method_6480(null);
    }
}
