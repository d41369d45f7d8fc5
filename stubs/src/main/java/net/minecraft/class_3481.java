// Stand-in for Minecraft 1.21.11 (host): block tags.
package net.minecraft;

/**
 * Contents are fixed here, leaves empty; Minecraft loads tags from data.
 */
public final class class_3481 {
    public static final class_6862<class_2248> field_33715 = class_6862.of("mineable/pickaxe",
            class_2246.field_10340, class_2246.field_10212, class_2246.field_10540);
    public static final class_6862<class_2248> field_33716 = class_6862.of("mineable/shovel",
            class_2246.field_10566, class_2246.field_10219, class_2246.field_10253, class_2246.field_28685,
            class_2246.field_10194, class_2246.field_10362);
    public static final class_6862<class_2248> field_15475 = class_6862.of("logs", class_2246.field_10431);
    public static final class_6862<class_2248> field_15503 = class_6862.of("leaves");

    private class_3481() {
    }
}
