// Stand-in for Minecraft 1.21.11 (host): a living entity: health, attributes, effects, equipment and death.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
    private final Map<class_6880<class_1291>, class_1293> effects = new HashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health = (float) method_26825(class_5134.field_23716);
    private class_1268 activeHand;
    private class_1309 attacker;
    private int lastAttackedTime;
    private boolean dead;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_5652(class_11372 view) {
        // Saves only health; the game also writes effects, attributes and hurt and death timers.
        view.method_71464("Health", health);
    }

    @Override
    protected void method_5749(class_11368 view) {
        health = view.method_71423("Health", health);
    }

    @Override
    public void method_5674(class_2940<?> data) {
        super.method_5674(data);
    }

    /** Every living entity here carries every attribute, created at its default on first use. */
    public class_1324 method_5996(class_6880<class_1320> attribute) {
        // The game returns null for attributes the entity's type does not register.
        return attributes.computeIfAbsent(attribute, class_1324::new);
    }

    public double method_26825(class_6880<class_1320> attribute) {
        return method_5996(attribute).method_6194();
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = class_3532.method_15363(health, 0.0F, method_6063());
    }

    public float method_6063() {
        return (float) method_26825(class_5134.field_23716);
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0.0F;
    }

    public float method_55693() {
        return (float) method_26825(class_5134.field_47760);
    }

    protected class_4048 method_55694(class_4050 pose) {
        return method_5864().method_18386();
    }

    @Override
    public class_4048 method_18377(class_4050 pose) {
        return method_55694(pose).method_18383(method_55693());
    }

    public class_1293 method_6112(class_6880<class_1291> effect) {
        return effects.get(effect);
    }

    public boolean method_6092(class_1293 effect) {
        // Replaces any running effect of that type; the game merges them, keeping the stronger.
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_6079() {
        return method_6118(class_1304.field_6171);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : method_6079();
    }

    public void method_6019(class_1268 hand) {
        this.activeHand = hand;
    }

    public class_1799 method_6030() {
        return activeHand == null ? class_1799.field_8037 : method_5998(activeHand);
    }

    public void method_6021() {
        this.activeHand = null;
    }

    public boolean method_6109() {
        return false;
    }

    public class_1309 method_49107() {
        return attacker;
    }

    public int method_6117() {
        return lastAttackedTime;
    }

    /**
     * Does nothing; the game starts the arm swing animation.
     */
    public void method_6104(class_1268 hand) {
    }

    /** Armor reduces damage unless the source bypasses it. */
    protected float method_6132(class_1282 source, float amount) {
        if (source.method_48789(class_8103.field_42241)) {
            return amount;
        }
        // Armor loses no durability here, unlike the game.
        float armor = (float) method_26825(class_5134.field_23724);
        float toughness = (float) method_26825(class_5134.field_23725);
        float reduction = class_3532.method_15363(armor - amount / (2.0F + toughness / 4.0F), armor * 0.2F, 20.0F);
        return amount * (1.0F - reduction / 25.0F);
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (!method_5805() || amount <= 0.0F) {
            return false;
        }
        // No invulnerability ticks, shields, Resistance or absorption apply here, unlike the game.
        amount = method_6132(source, amount);
        float protection = class_3532.method_15363(class_1890.method_8219(world, this, source), 0.0F, 20.0F);
        amount *= 1.0F - protection / 25.0F;
        if (source.method_5529() instanceof class_1309 living) {
            attacker = living;
            lastAttackedTime = field_6012;
        }
        health = Math.max(0.0F, health - amount);
        if (health <= 0.0F && !dead) {
            method_6078(source);
        }
        return true;
    }

    /** Tells Fabric's combat event, drops loot and equipment, and leaves the world. */
    public void method_6078(class_1282 source) {
        dead = true;
        if (method_73183() instanceof class_3218 world) {
            class_1297 killer = source.method_5529();
            if (killer != null) {
                net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.invoker()
                        .afterKilledOtherEntity(world, killer, this, source);
            }
            boolean causedByPlayer = killer instanceof class_1657;
            method_16077(world, source, causedByPlayer);
            method_6099(world, source, causedByPlayer);
        }
        if (!(this instanceof class_1657)) {
            // Removed at once; the game keeps a dead mob for its death animation.
            method_31472();
        }
    }

    protected void method_16077(class_3218 world, class_1282 source, boolean causedByPlayer) {
        // Drops one fixed item; the game rolls the entity's loot table.
        class_1792 loot = method_5864().loot();
        if (loot != null) {
            method_5699(world, new class_1799(loot), 0.0F);
        }
    }

    protected void method_6099(class_3218 world, class_1282 source, boolean causedByPlayer) {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        Iterator<class_1293> running = effects.values().iterator();
        while (running.hasNext()) {
            if (!running.next().tick()) {
                running.remove();
            }
        }
    }
}
