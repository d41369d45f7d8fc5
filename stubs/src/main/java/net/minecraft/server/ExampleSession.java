// Stand-in for Minecraft 1.21.11 (host): a short example session: the loader runs the mods, a player joins,
// breaks blocks, kills a zombie and drinks a potion, and the session prints what came back.
package net.minecraft.server;

import net.fabricmc.loader.standin.Loader;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_11372;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_7923;

public final class ExampleSession {
    private ExampleSession() {
    }

    public static void main(String[] args) {
        Loader.runEntrypoints();
        MinecraftServer server = new MinecraftServer();
        class_3222 player = new class_3222(server, server.method_30002(), "Steve");
        player.method_5814(0.5D, 64.0D, 0.5D);
        server.method_3760().method_14570(player);
        class_310 client = new class_310(server);
        client.joinWorld(player);
        report("joined", player);

        for (int x = 2; x <= 4; x++) {
            player.field_13974.method_14266(new class_2338(x, 63, 0));
        }
        report("broke 3 blocks", player);

        class_1642 zombie = class_1299.field_6051.method_5883(server.method_30002());
        zombie.method_5814(1.5D, 64.0D, 0.5D);
        server.method_30002().method_8649(zombie);
        while (zombie.method_5805()) {
            for (int tick = 0; tick < 20; tick++) {
                server.method_3748(() -> true);
            }
            player.method_7324(zombie);
        }
        report("killed a zombie", player);

        player.method_31548().method_5447(0, new class_1799(class_7923.field_41178.method_10223(class_2960.method_60655("frompixeltotitan", "growth_potion_3x"))));
        class_1799 potion = player.method_6047();
        System.out.println("use growth_potion_3x: " + potion.method_7909().method_7836(player.method_73183(), player, class_1268.field_5808));
        // Calls the finish-using step straight after use, with no ticks in between, whereas the
        // game first waits out the item's use time before finishing it.
        player.method_31548().method_5447(0, potion.method_7910(player.method_73183(), player));
        report("drank growth_potion_3x", player);

        server.method_3748(() -> true);
        client.method_1574();
        class_332 hud = client.renderHud(480, 270);
        System.out.println("HUD rows:");
        hud.texts().forEach(text -> System.out.println("  " + text.text()));
    }

    private static void report(String what, class_3222 player) {
        class_2487 saved = new class_2487();
        player.method_5647(new class_11372(saved));
        System.out.printf("%-18s points %d, scale %.3fx, max health %.1f, hand %s%n", what + ":",
                saved.method_68083("TordaVioPoints", 0), player.method_55693(), player.method_6063(), player.method_6047());
    }
}
