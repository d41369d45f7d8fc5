// Stand-in for Minecraft 1.21.11 (host): a registry, an ordered map from id to value.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    /**
     * This registry never freezes, so entries can be added at any time, unlike Minecraft's
     * registries, which reject new entries once frozen.
     */
    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        if (!registry.key.method_29177().equals(key.comp_2243())) {
            throw new IllegalArgumentException(key + " does not belong to " + registry.key);
        }
        if (registry.entries.putIfAbsent(key.method_29177(), entry) != null) {
            throw new IllegalStateException("Duplicate registration of " + key.method_29177());
        }
        return entry;
    }

    public T method_10223(class_2960 id) {
        return entries.get(id);
    }

    public class_2960 method_10221(T value) {
        for (Map.Entry<class_2960, T> entry : entries.entrySet()) {
            if (entry.getValue() == value) {
                return entry.getKey();
            }
        }
        return null;
    }

    public Set<class_2960> method_10235() {
        return entries.keySet();
    }
}
