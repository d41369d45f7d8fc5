// Stand-in for Minecraft 1.21.11 (host): a creeper: a fuse that its ignite goal lights, then an explosion.
package net.minecraft;

public class class_1548 extends class_1588 {
    private static final int FUSE_TIME = 30;

    private int field_7225 = 3;
    private int fuseSpeed = -1;
    private int currentFuseTime;
    private boolean charged;
    private final class_1389 igniteGoal = new class_1389(this);

    public class_1548(class_1299<? extends class_1548> type, class_1937 world) {
        super(type, world);
    }

    public int method_7007() {
        return fuseSpeed;
    }

    public void method_7005(int fuseSpeed) {
        this.fuseSpeed = fuseSpeed;
    }

    public boolean method_61492() {
        return charged;
    }

    public void setCharged(boolean charged) {
        this.charged = charged;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Runs the ignite goal directly each tick and restarts it every time; the game schedules
        // it through its goal selector.
        if (igniteGoal.method_6264()) {
            igniteGoal.method_6269();
            igniteGoal.method_6268();
        } else {
            igniteGoal.method_6270();
            method_7005(-1);
        }
        currentFuseTime = Math.max(0, currentFuseTime + fuseSpeed);
        if (currentFuseTime >= FUSE_TIME && method_5805()) {
            method_7006();
        }
    }

    public void method_7006() {
        if (method_73183() instanceof class_3218 world) {
            float multiplier = charged ? 2.0F : 1.0F;
            world.method_8437(this, method_23317(), method_23318(), method_23321(), field_7225 * multiplier);
            method_31472();
        }
    }
}
