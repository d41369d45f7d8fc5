// Stand-in for Minecraft 1.21.11 (host): a damage source: type, direct source and attacker.
package net.minecraft;

public final class class_1282 {
    private final class_8110 type;
    private final class_1297 source;
    private final class_1297 attacker;

    public class_1282(class_8110 type, class_1297 source, class_1297 attacker) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
    }

    public class_8110 method_48793() {
        return type;
    }

    public class_1297 method_5526() {
        return source;
    }

    public class_1297 method_5529() {
        return attacker;
    }

    /**
     * Asks the tag itself; the game checks tags on the damage type's registry entry.
     */
    public boolean method_48789(class_6862<class_8110> tag) {
        return tag.contains(type);
    }
}
