// Stand-in for Minecraft 1.21.11 (host): the client: its player, options, tick and HUD, joined to an integrated server.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;

    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_638 field_1687;
    public class_746 field_1724;
    private final MinecraftServer server;
    private final class_329 inGameHud = new class_329();

    public class_310(MinecraftServer server) {
        this.server = server;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public MinecraftServer method_1576() {
        return server;
    }

    /** Enters the integrated server's world as the given server player. */
    public void joinWorld(class_3222 serverPlayer) {
        field_1687 = new class_638(serverPlayer.method_73183().method_8597());
        field_1724 = new class_746(field_1687, serverPlayer.method_5476().getString());
        field_1687.method_8649(field_1724);
    }

    /** Takes the server player's state (as the sync packets would), then tells Fabric's end-of-tick event. */
    public void method_1574() {
        if (field_1724 != null) {
            class_3222 serverPlayer = server.method_3760().method_14602(field_1724.method_5667());
            if (serverPlayer != null) {
                field_1724.method_5814(serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321());
                field_1724.method_5841().method_12779(serverPlayer.method_5841());
            }
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Draws the HUD onto a fresh context of the window's size. */
    public class_332 renderHud(int width, int height) {
        class_332 context = new class_332(width, height);
        inGameHud.method_1753(context, ignoreFreeze -> 1.0F);
        return context;
    }
}
