/*
 * Sets up one session against the server it creates: the constructor runs the mod entrypoints
 * first and only then joins the default player, so the player is created after the mods have
 * registered their content. The other methods let callers advance the server a number of ticks,
 * spawn entities in the session's world, view an entity as GrowthEntityData and look items up by
 * namespace and path.
 */
package br.com.tordavio;

import br.com.tordavio.api.GrowthEntityData;

import net.fabricmc.loader.standin.Loader;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/** A fresh stand-in server with one joined player standing on the flat ground (top at y 64), as the host runs it. */
final class Session {
    final MinecraftServer server = new MinecraftServer();
    final class_3218 world = server.method_30002();
    final class_3222 player;

    Session() {
        // Loader.runEntrypoints acts only on its first call in the JVM, so every Session after the
        // first reuses the same registrations.
        Loader.runEntrypoints();
        player = join("Steve");
    }

    class_3222 join(String name) {
        class_3222 joining = new class_3222(server, world, name);
        joining.method_5814(0.5D, 64.0D, 0.5D);
        server.method_3760().method_14570(joining);
        return joining;
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.method_3748(() -> true);
        }
    }

    <T extends class_1297> T spawn(class_1299<T> type, double x, double y, double z) {
        T entity = type.method_5883(world);
        entity.method_5814(x, y, z);
        world.method_8649(entity);
        return entity;
    }

    /**
     * The cast succeeds only when the entity's class implements GrowthEntityData; otherwise it
     * throws ClassCastException.
     */
    static GrowthEntityData growth(class_1297 entity) {
        return (GrowthEntityData) entity;
    }

    static class_1792 item(String namespace, String path) {
        return class_7923.field_41178.method_10223(class_2960.method_60655(namespace, path));
    }
}
