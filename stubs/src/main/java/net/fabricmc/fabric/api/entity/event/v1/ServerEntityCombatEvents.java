// Stand-in for Fabric API (host): combat events on the server.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3218;

public final class ServerEntityCombatEvents {
    /** An entity killed another (living) entity. */
    public static final Event<AfterKilledOtherEntity> AFTER_KILLED_OTHER_ENTITY = new Event<>(AfterKilledOtherEntity.class);

    private ServerEntityCombatEvents() {
    }

    public interface AfterKilledOtherEntity {
        void afterKilledOtherEntity(class_3218 world, class_1297 entity, class_1309 killedEntity, class_1282 damageSource);
    }
}
