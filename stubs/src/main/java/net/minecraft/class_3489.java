// Stand-in for Minecraft 1.21.11 (host): item tags.
package net.minecraft;

import static net.minecraft.class_1802.*;

/**
 * Each tag holds a fixed set of items here, and spears and every ore tag but iron_ores hold none;
 * in Minecraft a tag key carries only its id and its items come from data packs.
 */
public final class class_3489 {
    public static final class_6862<class_1792> field_42611 = class_6862.of("swords", field_8371, field_8802, field_22022);
    public static final class_6862<class_1792> field_42612 = class_6862.of("axes", field_8062, field_61341, field_8825, field_8475, field_8556, field_22025);
    public static final class_6862<class_1792> field_42613 = class_6862.of("hoes", field_8431, field_61342, field_8303, field_8609, field_8527, field_22026);
    public static final class_6862<class_1792> field_42614 = class_6862.of("pickaxes", field_8647, field_8387, field_61340, field_8335, field_8403, field_8377, field_22024);
    public static final class_6862<class_1792> field_42615 = class_6862.of("shovels", field_8776, field_61339, field_8322, field_8699, field_8250, field_22023);
    public static final class_6862<class_1792> field_63257 = class_6862.of("spears");
    public static final class_6862<class_1792> field_15527 = class_6862.of("fishes", field_8429, field_8373);
    public static final class_6862<class_1792> field_48297 = class_6862.of("head_armor", field_8743, field_8805, field_22027);
    public static final class_6862<class_1792> field_48296 = class_6862.of("chest_armor", field_8523, field_8058, field_22028);
    public static final class_6862<class_1792> field_48295 = class_6862.of("leg_armor", field_8396, field_8348, field_22029);
    public static final class_6862<class_1792> field_48294 = class_6862.of("foot_armor", field_8660, field_8285, field_22030);
    public static final class_6862<class_1792> field_28994 = class_6862.of("iron_ores", field_8599);
    public static final class_6862<class_1792> field_23065 = class_6862.of("gold_ores");
    public static final class_6862<class_1792> field_29199 = class_6862.of("coal_ores");
    public static final class_6862<class_1792> field_28995 = class_6862.of("copper_ores");
    public static final class_6862<class_1792> field_29198 = class_6862.of("diamond_ores");
    public static final class_6862<class_1792> field_28997 = class_6862.of("emerald_ores");
    public static final class_6862<class_1792> field_28996 = class_6862.of("lapis_ores");
    public static final class_6862<class_1792> field_29197 = class_6862.of("redstone_ores");

    private class_3489() {
    }
}
