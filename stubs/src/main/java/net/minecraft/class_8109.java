// Stand-in for Minecraft 1.21.11 (host): factory of the damage sources.
package net.minecraft;

/**
 * Damage types are fixed constants here; Minecraft looks each one up in the damage type registry.
 */
public final class class_8109 {
    static final class_8110 GENERIC = new class_8110("generic");
    static final class_8110 OUT_OF_WORLD = new class_8110("outOfWorld");
    static final class_8110 EXPLOSION = new class_8110("explosion");
    static final class_8110 MOB_ATTACK = new class_8110("mob");
    static final class_8110 PLAYER_ATTACK = new class_8110("player");
    static final class_8110 ARROW = new class_8110("arrow");

    public class_1282 method_48830() {
        return new class_1282(GENERIC, null, null);
    }

    public class_1282 method_48829() {
        return new class_1282(OUT_OF_WORLD, null, null);
    }

    public class_1282 method_48819(class_1297 source, class_1297 attacker) {
        return new class_1282(EXPLOSION, source, attacker);
    }

    public class_1282 method_48812(class_1309 attacker) {
        return new class_1282(MOB_ATTACK, attacker, attacker);
    }

    public class_1282 method_48802(class_1657 attacker) {
        return new class_1282(PLAYER_ATTACK, attacker, attacker);
    }

    public class_1282 method_48811(class_1665 arrow, class_1297 attacker) {
        return new class_1282(ARROW, arrow, attacker);
    }
}
