// Stand-in for Minecraft 1.21.11 (host): the local player on the client: push-out from blocks and auto-jump.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(class_638 world, String name) {
        super(world, name);
    }

    @Override
    public boolean method_7325() {
        return false;
    }

    /** When the box at (x, z) is inside blocks, nudges the player toward the first free side. */
    public void method_30673(double x, double z) {
        class_238 box = method_5829().method_989(x - method_23317(), 0.0D, z - method_23321());
        if (method_73183().method_8587(this, box)) {
            return;
        }
        double[][] sides = {{-1.0D, 0.0D}, {1.0D, 0.0D}, {0.0D, -1.0D}, {0.0D, 1.0D}};
        for (double[] side : sides) {
            if (method_73183().method_8587(this, box.method_989(side[0], 0.0D, side[1]))) {
                method_18800(side[0] * 0.1D, method_18798().field_1351, side[1] * 0.1D);
                return;
            }
        }
    }

    /** Jumps when walking on the ground into a one-block step with room above it. */
    public void method_3148(float dx, float dz) {
        if (!method_24828()) {
            return;
        }
        class_238 ahead = method_5829().method_989(dx, 0.0D, dz);
        if (!method_73183().method_8587(this, ahead) && method_73183().method_8587(this, ahead.method_989(0.0D, 1.0D, 0.0D))) {
            method_18800(method_18798().field_1352, method_26825(class_5134.field_23728), method_18798().field_1350);
        }
    }
}
