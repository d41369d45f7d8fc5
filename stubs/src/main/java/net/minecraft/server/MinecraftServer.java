// Stand-in for Minecraft 1.21.11 (host): the server: one overworld, its players, and the tick loop.
package net.minecraft.server;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1802;
import net.minecraft.class_2874;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_9895;

public class MinecraftServer {
    private final class_9895 fuelRegistry = new class_9895(Map.of(
            class_1802.field_8713, 1600, class_1802.field_8583, 300, class_1802.field_8647, 200));
    private final class_3218 overworld = new class_3218(this, new class_2874(true), fuelRegistry);
    private final class_3324 playerManager = new class_3324(this);
    private int ticks;

    public class_3218 method_30002() {
        return overworld;
    }

    public Iterable<class_3218> method_3738() {
        return List.of(overworld);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public int method_3780() {
        return ticks;
    }

    /** One server tick: count it, tick the worlds' entities, then tell Fabric's end-of-tick event. */
    public void method_3748(BooleanSupplier shouldKeepTicking) {
        ticks++;
        for (class_3218 world : method_3738()) {
            world.tickEntities();
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
