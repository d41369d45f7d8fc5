// Stand-in for Minecraft 1.21.11 (host): a player: inventory, hunger, abilities and melee attacks.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1661 inventory = new class_1661(this);
    private final class_1702 hungerManager = new class_1702();
    private final class_1656 abilities = new class_1656();
    private int lastAttackedTicks;

    protected class_1657(class_1937 world, String name) {
        super(class_1299.field_6097, world);
        this.name = name;
        method_5826(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public boolean method_68878() {
        return abilities.field_7477;
    }

    /** Swimming (and prone) players are as tall as they are wide. */
    @Override
    protected class_4048 method_55694(class_4050 pose) {
        return pose == class_4050.field_18079 ? class_4048.method_18385(0.6F, 0.6F) : super.method_55694(pose);
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return slot == class_1304.field_6173 ? inventory.method_5438(inventory.method_67532()) : super.method_6118(slot);
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) {
            inventory.method_5447(inventory.method_67532(), stack);
        } else {
            super.method_5673(slot, stack);
        }
    }

    public boolean method_21701(class_1937 world, class_2338 pos, class_1934 gameMode) {
        // Both modes are restricted outright; the game lets the player's abilities or the held
        // item's breakable-block list allow breaking in the non-spectator mode.
        return gameMode == class_1934.field_9216 || gameMode == class_1934.field_9219;
    }

    public boolean method_36971(class_1937 world, class_2338 pos) {
        return world.method_22340(pos);
    }

    /** 0 right after an attack, 1 once the attack speed's cooldown has passed. */
    public float method_7261(float baseTime) {
        float cooldown = (float) (20.0D / method_26825(class_5134.field_23723));
        return class_3532.method_15363((lastAttackedTicks + baseTime) / cooldown, 0.0F, 1.0F);
    }

    public float method_59903(class_1297 target, float baseDamage, class_1282 source) {
        return method_73183() instanceof class_3218 world
                ? class_1890.method_60120(world, method_6047(), target, source, baseDamage)
                : baseDamage;
    }

    /** Hits the target with the attack damage, weakened while the attack is still cooling down. */
    public void method_7324(class_1297 target) {
        if (!(method_73183() instanceof class_3218 world)) {
            return;
        }
        class_1282 source = world.method_48963().method_48802(this);
        float charge = method_7261(0.5F);
        float damage = method_59903(target, (float) method_26825(class_5134.field_23721), source);
        lastAttackedTicks = 0;
        // Scales the whole damage, enchantment bonus included, by 0.2 + 0.8 × charge²; the game
        // scales that bonus by charge alone and adds crits, sweeps and knockback.
        target.method_64397(world, source, damage * (0.2F + charge * charge * 0.8F));
    }

    /** Puts the stack in the inventory, dropping what does not fit. */
    public void method_64399(class_1799 stack) {
        if (!inventory.method_7394(stack)) {
            method_7329(stack, false, true);
        }
    }

    /** Throws the stack from eye height along the look direction. */
    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        if (stack.method_7960()) {
            return null;
        }
        // The throwRandomly argument is ignored; the game scatters the item in a random direction
        // when it is set.
        class_243 throwVelocity = method_5828(1.0F).method_1021(0.3D);
        class_1542 item = new class_1542(method_73183(), method_23317(), method_23320() - 0.3D, method_23321(), stack,
                throwVelocity.field_1352, throwVelocity.field_1351, throwVelocity.field_1350);
        item.method_6982(40);
        if (retainOwnership) {
            item.method_6981(this);
        }
        method_73183().method_8649(item);
        return item;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        lastAttackedTicks++;
    }
}
