// Stand-in for Minecraft 1.21.11 (host): the creeper's ignite goal.
package net.minecraft;

/**
 * Unlike Minecraft's goal, which extends the goal base class and claims the move control, this
 * stub has neither.
 */
public class class_1389 {
    private final class_1548 field_6608;
    private class_1309 field_6609;

    public class_1389(class_1548 creeper) {
        this.field_6608 = creeper;
    }

    public boolean method_6264() {
        class_1309 target = field_6608.method_5968();
        return field_6608.method_7007() > 0 || target != null && field_6608.method_5858(target) < 9.0D;
    }

    public void method_6269() {
        field_6608.method_5942().method_6340();
        field_6609 = field_6608.method_5968();
    }

    public void method_6270() {
        field_6609 = null;
    }

    public void method_6268() {
        if (field_6609 == null) {
            field_6608.method_7005(-1);
        } else if (field_6608.method_5858(field_6609) > 49.0D) {
            field_6608.method_7005(-1);
        } else if (!field_6608.method_5985().method_6369(field_6609)) {
            field_6608.method_7005(-1);
        } else {
            field_6608.method_7005(1);
        }
    }
}
