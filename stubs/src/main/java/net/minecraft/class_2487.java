// Stand-in for Minecraft 1.21.11 (host): an NBT compound, a map from key to value.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2487 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    public void method_10548(String key, float value) {
        values.put(key, value);
    }

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public void method_10551(String key) {
        values.remove(key);
    }

    public float method_66563(String key, float fallback) {
        return values.get(key) instanceof Number number ? number.floatValue() : fallback;
    }

    public int method_68083(String key, int fallback) {
        return values.get(key) instanceof Number number ? number.intValue() : fallback;
    }

    public boolean method_33133() {
        return values.isEmpty();
    }

    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        copy.values.putAll(values);
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2487 nbt && nbt.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        // Prints Java's key=value map form, unlike Minecraft, which prints SNBT.
        return values.toString();
    }
}
