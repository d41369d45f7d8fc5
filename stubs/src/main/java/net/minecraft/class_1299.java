// Stand-in for Minecraft 1.21.11 (host): an entity type: name, size, factory and loot.
package net.minecraft;

import java.util.function.BiFunction;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_3222> field_6097 = new class_1299<>("Player", 0.6F, 1.8F, null, null);
    public static final class_1299<class_1542> field_6052 = new class_1299<>("Item", 0.25F, 0.25F, null, null);
    public static final class_1299<class_1667> field_6122 = new class_1299<>("Arrow", 0.5F, 0.5F, null, null);
    public static final class_1299<class_1680> field_6068 = new class_1299<>("Snowball", 0.25F, 0.25F, null, null);
    public static final class_1299<class_1681> field_6144 = new class_1299<>("Egg", 0.25F, 0.25F, null, null);
    public static final class_1299<class_1536> field_6103 = new class_1299<>("Fishing Bobber", 0.25F, 0.25F, null, null);
    public static final class_1299<class_1428> field_6132 = new class_1299<>("Chicken", 0.4F, 0.7F, class_1428::new, class_1802.field_8153);
    public static final class_1299<class_1642> field_6051 = new class_1299<>("Zombie", 0.6F, 1.95F, class_1642::new, class_1802.field_8511);
    public static final class_1299<class_1548> field_6046 = new class_1299<>("Creeper", 0.6F, 1.7F, class_1548::new, null);

    private final String name;
    private final class_4048 dimensions;
    private final BiFunction<class_1299<T>, class_1937, T> factory;
    private final class_1792 loot;

    private class_1299(String name, float width, float height, BiFunction<class_1299<T>, class_1937, T> factory, class_1792 loot) {
        this.name = name;
        this.dimensions = class_4048.method_18385(width, height);
        this.factory = factory;
        this.loot = loot;
    }

    public String method_5897() {
        return name;
    }

    public class_4048 method_18386() {
        return dimensions;
    }

    public class_1792 loot() {
        return loot;
    }

    public T method_5883(class_1937 world) {
        return factory == null ? null : factory.apply(this, world);
    }

    /** Creates the entity at the block, lets a mob initialize itself, and adds it to the world. */
    public T method_5894(class_3218 world, class_1799 stack, class_1309 spawner, class_2338 pos, class_3730 reason, boolean alignPosition, boolean invertY) {
        // Ignores the stack, spawner, alignPosition and invertY and centres the entity in the
        // block; the game stands it on the block's floor with a random yaw and copies the stack's
        // name.
        T entity = method_5883(world);
        if (entity == null) {
            return null;
        }
        class_243 at = pos.method_46558();
        entity.method_5814(at.field_1352, at.field_1351, at.field_1350);
        if (entity instanceof class_1308 mob) {
            mob.method_5943(world, world.method_8404(pos), reason, null);
        }
        world.method_8649(entity);
        return entity;
    }
}
