// Stand-in for Minecraft 1.21.11 (host): an entity renderer: fills a render state, then submits the model.
package net.minecraft;

import java.util.function.Supplier;

public class class_897<T extends class_1297, S extends class_10017> {
    private final Supplier<S> stateFactory;

    public class_897(Supplier<S> stateFactory) {
        this.stateFactory = stateFactory;
    }

    public S method_62425() {
        return stateFactory.get();
    }

    public void method_62354(T entity, S state, float tickProgress) {
        state.entityType = entity.method_5864();
    }

    public void method_3936(S state, class_4587 matrices, class_11659 queue, class_12075 cameraState) {
        queue.submit(matrices);
    }
}
