// Stand-in for Minecraft 1.21.11 (host): a player on the server: game mode, connection and the boss bars it sees.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final class_3225 field_13974 = new class_3225(this);
    public class_3244 field_13987;
    private final MinecraftServer server;
    private final Set<class_3213> bossBars = new LinkedHashSet<>();

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name);
        this.server = server;
    }

    public MinecraftServer method_5682() {
        return server;
    }

    public class_1937 method_51469() {
        return method_73183();
    }

    @Override
    public boolean method_7325() {
        return field_13974.method_14257() == class_1934.field_9219;
    }

    public void method_7336(class_1934 gameMode) {
        field_13974.method_30118(gameMode);
        method_31549().field_7477 = gameMode == class_1934.field_9220;
    }

    /** The boss bars this player's client shows. */
    public Set<class_3213> bossBars() {
        return bossBars;
    }

    /** Takes over what a respawned player keeps, then tells Fabric's copy event. */
    public void method_14203(class_3222 oldPlayer, boolean alive) {
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(oldPlayer, this, alive);
    }

    @Override
    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        return super.method_7329(stack, throwRandomly, retainOwnership);
    }

    @Override
    public float method_59903(class_1297 target, float baseDamage, class_1282 source) {
        return super.method_59903(target, baseDamage, source);
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }
}
