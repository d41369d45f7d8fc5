// Stand-in for Minecraft 1.21.11 (host): a key binding that counts presses of its key.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();

    private final String translationKey;
    private final class_3675.class_307 type;
    private final int code;
    private final class_11900 category;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.type = type;
        this.code = code;
        this.category = category;
        ALL.add(this);
    }

    public String method_1431() {
        return translationKey;
    }

    public int code() {
        return code;
    }

    /** A key went down: every binding on that key counts one press. */
    public static void method_1420(class_3675.class_307 type, int code) {
        for (class_304 binding : ALL) {
            if (binding.type == type && binding.code == code) {
                binding.timesPressed++;
            }
        }
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public static final class class_11900 {
        public static final class_11900 field_62555 = new class_11900(class_2960.method_60656("movement"));

        private final class_2960 id;

        public class_11900(class_2960 id) {
            this.id = id;
        }
    }
}
