// Stand-in for Minecraft 1.21.11 (host): a world: flat terrain, changed blocks, entities, sounds and events.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1922 {
    public static final int BOTTOM_Y = -64;
    public static final int TOP_Y = 319;

    private final boolean client;
    private final class_2874 dimension;
    private final class_9895 fuelRegistry;
    /**
     * Seeded with 0, so every world gives the same random sequence, unlike Minecraft's world
     * random.
     */
    private final class_5819 random = new class_5819(0L);
    private final class_8109 damageSources = new class_8109();
    private final Map<class_2338, class_2680> changedBlocks = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final List<class_3414> sounds = new ArrayList<>();
    private final List<class_2338> breakEvents = new ArrayList<>();

    protected class_1937(boolean client, class_2874 dimension, class_9895 fuelRegistry) {
        this.client = client;
        this.dimension = dimension;
        this.fuelRegistry = fuelRegistry;
    }

    public boolean method_8608() {
        return client;
    }

    public class_2874 method_8597() {
        return dimension;
    }

    public class_9895 method_61269() {
        return fuelRegistry;
    }

    public class_5819 method_8409() {
        return random;
    }

    public class_8109 method_48963() {
        return damageSources;
    }

    public boolean method_22340(class_2338 pos) {
        return pos.method_10264() >= BOTTOM_Y && pos.method_10264() <= TOP_Y;
    }

    /** Flat terrain (bedrock, stone, dirt, grass up to y 63) under whatever was changed. */
    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 changed = changedBlocks.get(pos);
        if (changed != null) {
            return changed;
        }
        int y = pos.method_10264();
        class_2248 block = y < BOTTOM_Y || y > 63 ? class_2246.field_10124
                : y == BOTTOM_Y ? class_2246.field_9987
                : y < 60 ? class_2246.field_10340
                : y < 63 ? class_2246.field_10566
                : class_2246.field_10219;
        return block.method_9564();
    }

    /**
     * The flags are ignored, so no neighbor updates, block entity work or client sync happen, as
     * they would in Minecraft.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (!method_22340(pos) || method_8320(pos) == state) {
            return false;
        }
        changedBlocks.put(pos, state);
        return true;
    }

    /**
     * Always leaves air, where Minecraft leaves the block's fluid, such as water, in place.
     */
    public boolean method_8650(class_2338 pos, boolean move) {
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    /**
     * Always null, so no block entity is ever found.
     */
    public class_2586 method_8321(class_2338 pos) {
        return null;
    }

    public boolean isSolid(class_2338 pos) {
        class_2680 state = method_8320(pos);
        return !state.method_26215() && !state.method_27852(class_2246.field_10382);
    }

    /** True when no solid block overlaps the box. */
    public boolean method_8587(class_1297 entity, class_238 box) {
        for (int x = (int) Math.floor(box.field_1323); x < Math.ceil(box.field_1320); x++) {
            for (int y = (int) Math.floor(box.field_1322); y < Math.ceil(box.field_1325); y++) {
                for (int z = (int) Math.floor(box.field_1321); z < Math.ceil(box.field_1324); z++) {
                    if (isSolid(new class_2338(x, y, z))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /** True when nothing solid stands above the position. */
    public boolean method_8311(class_2338 pos) {
        for (int y = pos.method_10264(); y <= TOP_Y; y++) {
            if (isSolid(new class_2338(pos.method_10263(), y, pos.method_10260()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * A fixed difficulty, where Minecraft derives it from the game difficulty, world time and time
     * spent in the chunk.
     */
    public class_1266 method_8404(class_2338 pos) {
        return new class_1266(2.0F);
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }

    public List<class_1297> entities() {
        return entities;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (!entity.method_31481() && type.isInstance(entity) && entity.method_5829().method_994(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> found = method_8390(class_1297.class, box, predicate);
        found.remove(except);
        return found;
    }

    public void method_8465(class_1657 except, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch, long seed) {
        sounds.add(sound.comp_349());
    }

    public void method_47967(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, long seed) {
        sounds.add(sound);
    }

    public List<class_3414> sounds() {
        return sounds;
    }

    /** Event 2001 is a block's break particles. */
    public void method_8444(class_1657 player, int eventId, class_2338 pos, int data) {
        if (eventId == 2001) {
            breakEvents.add(pos);
        }
    }

    public List<class_2338> breakEvents() {
        return breakEvents;
    }

    /** Hurts entities within twice the power and breaks blocks within the power that resist less. */
    public class_1927 method_8437(class_1297 source, double x, double y, double z, float power) {
        // Unlike Minecraft, no rays are cast: walls give no cover from damage, blocks break in a
        // plain sphere without drops, and nothing is knocked back.
        class_1927 explosion = new class_1927(source, new class_243(x, y, z), power);
        if (!(this instanceof class_3218 world)) {
            return explosion;
        }
        double reach = power * 2.0D;
        for (class_1297 entity : method_8333(source, new class_238(x, y, z, x, y, z).method_1014(reach), e -> !e.method_5659(explosion))) {
            double impact = 1.0D - Math.sqrt(entity.method_5649(x, y, z)) / reach;
            if (impact > 0.0D) {
                float damage = (float) ((impact * impact + impact) / 2.0D * 7.0D * reach + 1.0D);
                entity.method_64397(world, damageSources.method_48819(source, source), damage);
            }
        }
        class_2338 center = class_2338.method_49637(x, y, z);
        int radius = (int) Math.ceil(power);
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    class_2338 pos = center.method_10069(dx, dy, dz);
                    class_2680 state = method_8320(pos);
                    if (dx * dx + dy * dy + dz * dz <= power * power && !state.method_26215()
                            && (state.method_26204().method_9520() + 0.3F) * 0.3F < power) {
                        method_8650(pos, false);
                    }
                }
            }
        }
        return explosion;
    }

    /** Ticks every entity still in the world and forgets the removed ones. */
    public void tickEntities() {
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (!entity.method_31481()) {
                entity.method_5773();
            }
        }
        entities.removeIf(class_1297::method_31481);
    }
}
