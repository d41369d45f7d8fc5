// Stand-in for Minecraft 1.21.11 (host): an item lying in the world, picked up by touching players.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    private int pickupDelay;
    private class_1297 thrower;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(world, x, y, z, stack, 0.0D, 0.2D, 0.0D);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack, double vx, double vy, double vz) {
        super(class_1299.field_6052, world);
        method_5814(x, y, z);
        method_18800(vx, vy, vz);
        method_6979(stack);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_5652(class_11372 view) {
        // Saves only the pickup delay; the game also saves the stack and age.
        view.method_71465("PickupDelay", pickupDelay);
    }

    @Override
    protected void method_5749(class_11368 view) {
        pickupDelay = view.method_71424("PickupDelay", 0);
    }

    public class_1799 method_6983() {
        return stack;
    }

    public void method_6979(class_1799 stack) {
        this.stack = stack;
    }

    public void method_6988() {
        pickupDelay = 10;
    }

    public void method_6982(int pickupDelay) {
        this.pickupDelay = pickupDelay;
    }

    public void method_6981(class_1297 thrower) {
        this.thrower = thrower;
    }

    public class_1297 method_6978() {
        return thrower;
    }

    /** A player touching the item takes as much of it as fits in the inventory. */
    public void method_5694(class_1657 player) {
        if (method_73183().method_8608() || pickupDelay > 0) {
            return;
        }
        player.method_31548().method_7394(stack);
        if (stack.method_7960()) {
            method_31472();
        }
    }

    @Override
    public boolean method_5659(class_1927 explosion) {
        return false;
    }

    /** Any damage destroys the item. */
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // Any damage destroys the item here; the game's item has 5 health, so it survives smaller
        // hits.
        method_31472();
        return true;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (pickupDelay > 0) {
            pickupDelay--;
        }
        if (field_6012 >= 6000) {
            method_31472();
        }
    }
}
