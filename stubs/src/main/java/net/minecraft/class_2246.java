// Stand-in for Minecraft 1.21.11 (host): the blocks.
package net.minecraft;

/**
 * Each block is built from only its hardness and blast resistance and goes into no registry,
 * unlike Minecraft, which registers every block.
 */
public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248(0.0F, 0.0F);
    public static final class_2248 field_10340 = new class_2248(1.5F, 6.0F);
    public static final class_2248 field_10566 = new class_2248(0.5F, 0.5F);
    public static final class_2248 field_10219 = new class_2248(0.6F, 0.6F);
    public static final class_2248 field_10253 = new class_2248(0.5F, 0.5F);
    public static final class_2248 field_28685 = new class_2248(0.5F, 0.5F);
    public static final class_2248 field_10194 = new class_2248(0.65F, 0.65F);
    public static final class_2248 field_10362 = new class_2248(0.6F, 0.6F);
    public static final class_2248 field_10212 = new class_2248(3.0F, 3.0F);
    public static final class_2248 field_10431 = new class_2248(2.0F, 2.0F);
    public static final class_2248 field_10540 = new class_2248(50.0F, 1200.0F);
    public static final class_2248 field_10382 = new class_2248(100.0F, 100.0F);
    public static final class_2248 field_9987 = new class_2248(-1.0F, 3600000.0F);

    private class_2246() {
    }
}
