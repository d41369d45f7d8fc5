// Stand-in for Minecraft 1.21.11 (host): an entity's tracked values, synced from server to client.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class class_2945 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final class_1297 entity;
    private final Map<class_2940<?>, Object> values;

    private class_2945(class_1297 entity, Map<class_2940<?>, Object> values) {
        this.entity = entity;
        this.values = values;
    }

    /**
     * Ids come from one global counter and the owner class is ignored, unlike Minecraft, which
     * numbers ids per entity class.
     */
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> owner, class_2941<T> handler) {
        return new class_2940<>(NEXT_ID.getAndIncrement(), handler);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        if (!values.containsKey(key)) {
            throw new IllegalArgumentException("Tracked data " + key.comp_2327() + " was never added to " + entity);
        }
        return (T) values.get(key);
    }

    public <T> void method_12778(class_2940<T> key, T value) {
        Object old = method_12789(key);
        if (!value.equals(old)) {
            values.put(key, value);
            entity.method_5674(key);
        }
    }

    /** Applies another tracker's values here, as a sync packet would. */
    @SuppressWarnings("unchecked")
    public void method_12779(class_2945 source) {
        for (Map.Entry<class_2940<?>, Object> entry : source.values.entrySet()) {
            if (values.containsKey(entry.getKey())) {
                method_12778((class_2940<Object>) entry.getKey(), entry.getValue());
            }
        }
    }

    public static final class class_9222 {
        private final class_1297 entity;
        private final Map<class_2940<?>, Object> values = new HashMap<>();

        public class_9222(class_1297 entity) {
            this.entity = entity;
        }

        public <T> class_9222 method_56912(class_2940<T> key, T value) {
            if (values.putIfAbsent(key, value) != null) {
                throw new IllegalArgumentException("Duplicate tracked data " + key.comp_2327());
            }
            return this;
        }

        public class_2945 method_56914() {
            return new class_2945(entity, values);
        }
    }
}
