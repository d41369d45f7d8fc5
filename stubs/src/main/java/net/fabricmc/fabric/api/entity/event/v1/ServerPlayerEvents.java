// Stand-in for Fabric API (host): server player events.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3222;

public final class ServerPlayerEvents {
    /** A new player (after respawn) takes over from the old one. */
    public static final Event<CopyFrom> COPY_FROM = new Event<>(CopyFrom.class);

    private ServerPlayerEvents() {
    }

    public interface CopyFrom {
        void copyFromPlayer(class_3222 oldPlayer, class_3222 newPlayer, boolean alive);
    }
}
