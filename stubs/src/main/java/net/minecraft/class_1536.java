// Stand-in for Minecraft 1.21.11 (host): a fishing bobber: cast from the rod, a fish bites after a wait, reeling in catches it.
package net.minecraft;

public class class_1536 extends class_1676 {
    private int waitTicks;
    private int biteTicks;

    public class_1536(class_1657 thrower, class_1937 world, int luckBonus, int waitTimeReductionTicks) {
        super(class_1299.field_6103, world);
        method_7432(thrower);
        method_5814(thrower.method_23317(), thrower.method_23320(), thrower.method_23321());
        method_18799(thrower.method_5828(1.0F).method_1021(0.6D));
        this.waitTicks = Math.max(1, 100 - waitTimeReductionTicks);
    }

    /** Removes the bobber when its player is gone, no longer holds a rod, or is more than 32 blocks away. */
    private boolean method_6959(class_1657 player) {
        boolean holdsRod = player.method_6047().method_31574(class_1802.field_8378) || player.method_6079().method_31574(class_1802.field_8378);
        if (player.method_31481() || !player.method_5805() || !holdsRod || method_5858(player) > 1024.0D) {
            method_31472();
            return true;
        }
        return false;
    }

    public boolean isBiting() {
        return biteTicks > 0;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_24921() instanceof class_1657 player && method_6959(player)) {
            return;
        }
        if (biteTicks > 0) {
            if (--biteTicks == 0) {
                waitTicks = 100;
            }
        } else if (--waitTicks <= 0) {
            biteTicks = 20;
        }
    }

    /** Reels in: a biting fish lands as an item flying to the player (answer 1); otherwise 0. */
    public int method_6957(class_1799 usedItem) {
        if (!(method_24921() instanceof class_1657 player) || method_73183().method_8608() || method_6959(player)) {
            return 0;
        }
        int result = 0;
        if (biteTicks > 0) {
            double dx = player.method_23317() - method_23317();
            double dy = player.method_23318() - method_23318();
            double dz = player.method_23321() - method_23321();
            class_1542 fish = new class_1542(method_73183(), method_23317(), method_23318(), method_23321(), new class_1799(class_1802.field_8429),
                    dx * 0.1D, dy * 0.1D + Math.sqrt(Math.sqrt(dx * dx + dy * dy + dz * dz)) * 0.08D, dz * 0.1D);
            method_73183().method_8649(fish);
            result = 1;
        }
        method_31472();
        return result;
    }
}
