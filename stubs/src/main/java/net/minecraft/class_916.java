// Stand-in for Minecraft 1.21.11 (host): renders item entities through their stack's item model.
package net.minecraft;

public class class_916 extends class_897<class_1542, class_10039> {
    public class_916() {
        super(class_10039::new);
    }

    @Override
    public void method_62354(class_1542 entity, class_10039 state, float tickProgress) {
        super.method_62354(entity, state, tickProgress);
        method_62470(entity, state, tickProgress);
    }

    public void method_62470(class_1542 entity, class_10039 state, float tickDelta) {
        state.itemRenderState.update(entity.method_6983(), false);
    }

    @Override
    public void method_3936(class_10039 state, class_4587 matrices, class_11659 queue, class_12075 cameraState) {
        method_3996(state, matrices, queue, cameraState);
    }

    /**
     * One copy at a fixed lift and light; Minecraft also bobs, spins and repeats the model by
     * count.
     */
    public void method_3996(class_10039 state, class_4587 matrices, class_11659 queue, class_12075 cameraState) {
        matrices.method_22903();
        matrices.method_46416(0.0F, 0.125F, 0.0F);
        state.itemRenderState.method_65604(matrices, queue, 15728880, 655360, 0);
        matrices.method_22909();
    }
}
