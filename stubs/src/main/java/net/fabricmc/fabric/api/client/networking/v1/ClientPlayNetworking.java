// Stand-in for Fabric API (host): sends client payloads to the integrated server through their codec.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    /** Writes the payload with its registered codec, reads it back on the server side and hands it to the receiver. */
    public static void send(class_8710 payload) {
        class_9139<class_9129, class_8710> codec = PayloadTypeRegistry.playC2S().codec(payload.method_56479());
        if (codec == null) {
            throw new IllegalArgumentException("Payload type " + payload.method_56479().comp_2242() + " is not registered");
        }
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        class_8710 received = codec.decode(buf);
        class_310 client = class_310.method_1551();
        class_3222 player = client.method_1576().method_3760().method_14602(client.field_1724.method_5667());
        ServerPlayNetworking.receive(player, received);
    }
}
