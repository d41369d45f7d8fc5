// Stand-in for Minecraft 1.21.11 (host): the server's world.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5425 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server, class_2874 dimension, class_9895 fuelRegistry) {
        super(false, dimension, fuelRegistry);
        this.server = server;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    public class_3218 method_8410() {
        return this;
    }

    /**
     * Builds a new list on each call, unlike Minecraft, which returns the world's own live player
     * list.
     */
    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : entities()) {
            if (entity instanceof class_3222 player && !player.method_31481()) {
                players.add(player);
            }
        }
        return players;
    }
}
