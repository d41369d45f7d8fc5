// Stand-in for Minecraft 1.21.11 (host): a mob: target, navigation, look control and equipment drop chances.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public abstract class class_1308 extends class_1309 {
    private final Map<class_1304, Float> dropChances = new EnumMap<>(class_1304.class);
    private final class_1408 navigation = new class_1408(this);
    private final class_1333 lookControl = new class_1333(this);
    private final class_1413 visibilityCache = new class_1413(this);
    private class_1309 target;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
    }

    public class_1309 method_5968() {
        return target;
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    public class_1408 method_5942() {
        return navigation;
    }

    public class_1333 method_5988() {
        return lookControl;
    }

    public class_1413 method_5985() {
        return visibilityCache;
    }

    public void method_5946(class_1304 slot, float chance) {
        dropChances.put(slot, chance);
    }

    public boolean method_42150(class_1309 target) {
        return method_5829().method_1014(1.0D).method_994(target.method_5829());
    }

    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, class_1315 entityData) {
        // Returns the data unchanged; the game also sets a random follow-range bonus and
        // left-handedness.
        return entityData;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        navigation.tick();
    }

    @Override
    protected void method_16077(class_3218 world, class_1282 source, boolean causedByPlayer) {
        super.method_16077(world, source, causedByPlayer);
    }

    /** Drops each equipped stack whose drop chance the roll beats; a chance above 1 always drops. */
    @Override
    protected void method_6099(class_3218 world, class_1282 source, boolean causedByPlayer) {
        // Unlike the game, a drop here needs no player kill, ignores enchantments, and a stack won
        // by the roll keeps full durability.
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = method_6118(slot);
            float chance = dropChances.getOrDefault(slot, 0.085F);
            if (!stack.method_7960() && (chance > 1.0F || world.method_8409().method_43057() < chance)) {
                method_5699(world, stack, 0.0F);
                method_5673(slot, class_1799.field_8037);
            }
        }
    }
}
