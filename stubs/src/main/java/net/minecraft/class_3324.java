// Stand-in for Minecraft 1.21.11 (host): the server's player list: joining, leaving and respawning.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public List<class_3222> method_14571() {
        return players;
    }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : players) {
            if (player.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    /** Adds the player to the list and the world, opens its connection and tells Fabric's join event. */
    public void method_14570(class_3222 player) {
        players.add(player);
        player.method_73183().method_8649(player);
        player.field_13987 = new class_3244(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, new net.fabricmc.fabric.api.networking.v1.PacketSender() { }, server);
    }

    /** Removes the player and tells Fabric's disconnect event. */
    public void method_14611(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        players.remove(player);
        player.method_31472();
    }

    /** Replaces the player with a new one that copies from it, at the same place. */
    public class_3222 method_14556(class_3222 player, boolean alive) {
        class_3222 fresh = new class_3222(server, server.method_30002(), player.method_5476().getString());
        fresh.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
        fresh.field_13987 = player.field_13987;
        fresh.field_13987.field_14140 = fresh;
        fresh.method_14203(player, alive);
        players.set(players.indexOf(player), fresh);
        player.method_31472();
        server.method_30002().method_8649(fresh);
        return fresh;
    }
}
