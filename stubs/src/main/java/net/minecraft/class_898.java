// Stand-in for Minecraft 1.21.11 (host): picks each entity's renderer, builds its render state and draws it at its place.
package net.minecraft;

public class class_898 {
    private final class_916 itemRenderer = new class_916();
    private final class_897<class_1297, class_10017> defaultRenderer = new class_897<>(class_10017::new);

    @SuppressWarnings({"rawtypes"})
    private class_897 rendererFor(class_1299<?> type) {
        // Only item entities get their own renderer here; every other type shares one default
        // renderer, unlike Minecraft's renderer per entity type.
        return type == class_1299.field_6052 ? itemRenderer : defaultRenderer;
    }

    @SuppressWarnings("unchecked")
    public <E extends class_1297> class_10017 method_72977(E entity, float tickProgress) {
        class_897<E, class_10017> renderer = rendererFor(entity.method_5864());
        class_10017 state = renderer.method_62425();
        renderer.method_62354(entity, state, tickProgress);
        return state;
    }

    @SuppressWarnings("unchecked")
    public <S extends class_10017> void method_72976(S state, class_12075 cameraState, double x, double y, double z, class_4587 matrices, class_11659 queue) {
        class_897<?, S> renderer = rendererFor(state.entityType);
        matrices.method_22903();
        matrices.method_46416((float) x, (float) y, (float) z);
        renderer.method_3936(state, matrices, queue, cameraState);
        matrices.method_22909();
    }
}
