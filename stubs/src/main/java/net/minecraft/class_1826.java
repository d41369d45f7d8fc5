// Stand-in for Minecraft 1.21.11 (host): a spawn egg: spawns its entity on a block, or a baby of a same-type mob.
package net.minecraft;

import java.util.Optional;

public class class_1826 extends class_1792 {
    private final class_1299<?> type;

    public class_1826(class_1299<?> type, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
    }

    public class_1299<?> method_8015() {
        return type;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        if (!(context.method_8045() instanceof class_3218 world)) {
            return class_1269.field_5812;
        }
        return method_73193(world, context.method_8041(), context.method_8036(), context.method_8037().method_10084());
    }

    private class_1269 method_73193(class_3218 world, class_1799 stack, class_1657 user, class_2338 pos) {
        if (type.method_5894(world, stack, user, pos, class_3730.field_16465, true, false) == null) {
            return class_1269.field_5811;
        }
        stack.method_7934(1);
        return class_1269.field_21466;
    }

    /** Spawns a baby when the egg is used on a grown mob of its own type. */
    public Optional<class_1308> method_24793(class_1657 user, class_1308 entity, class_1299<? extends class_1308> entityType, class_3218 world, class_243 pos, class_1799 stack) {
        if (entityType != type || !(entity instanceof class_1296 parent)) {
            return Optional.empty();
        }
        class_1296 baby = parent.method_5613(world, parent);
        if (baby == null) {
            return Optional.empty();
        }
        baby.method_7217(true);
        baby.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
        world.method_8649(baby);
        stack.method_7934(1);
        return Optional.of(baby);
    }
}
