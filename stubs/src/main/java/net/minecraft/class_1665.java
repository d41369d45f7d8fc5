// Stand-in for Minecraft 1.21.11 (host): an arrow-like projectile: its stack, the weapon it left and its damage.
package net.minecraft;

public abstract class class_1665 extends class_1676 {
    private final class_1799 stack;
    private final class_1799 weapon;
    private double damage = 2.0D;
    private boolean inGround;

    protected class_1665(class_1299<? extends class_1665> type, double x, double y, double z, class_1937 world, class_1799 stack, class_1799 weapon) {
        super(type, world);
        this.stack = stack.method_7972();
        this.weapon = weapon == null ? null : weapon.method_7972();
        method_5814(x, y, z);
    }

    protected class_1665(class_1299<? extends class_1665> type, class_1309 owner, class_1937 world, class_1799 stack, class_1799 weapon) {
        this(type, owner.method_23317(), owner.method_23320() - 0.1D, owner.method_23321(), world, stack, weapon);
        method_7432(owner);
    }

    public class_1799 method_54759() {
        return stack;
    }

    public class_1799 method_59958() {
        return weapon;
    }

    public double method_7448() {
        return damage;
    }

    public void method_7438(double damage) {
        this.damage = damage;
    }

    public void method_59955(float multiplier) {
        this.damage *= multiplier;
    }

    public boolean isInGround() {
        return inGround;
    }

    /** Hurts the entity by speed times damage, rounded up, and is used up. */
    @Override
    public void method_7454(class_3966 hit) {
        if (method_73183() instanceof class_3218 world) {
            int amount = (int) Math.ceil(Math.max(0.0D, method_18798().method_1033() * damage));
            hit.method_17782().method_64397(world, world.method_48963().method_48811(this, method_24921()), amount);
        }
        // Always removed after an entity hit; the game deflects its arrow when the target takes no
        // damage, lets it pierce, and adds crit damage.
        method_31472();
    }

    @Override
    public void method_24920(class_3965 hit) {
        inGround = true;
        method_18799(class_243.field_1353);
    }
}
