/*
 * Wires the growth mechanics into server events: it registers items, item groups and a
 * client-to-server prone payload, then turns block breaks and kills into growth points. Area
 * mining runs after each break, and it clears prone state whenever a player object is copied,
 * joins or leaves. An end-of-tick handler updates boss bars, then runs normalization, prone
 * handling and growth refresh for each online player.
 */
package br.com.tordavio;

import br.com.tordavio.api.GrowthEntityData;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TordaVioMod implements ModInitializer {
    public static final String MOD_ID = "frompixeltotitan";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ModItems.initialize();
        ModItemGroups.initialize();

        PayloadTypeRegistry.playC2S().register(PronePayload.ID, PronePayload.CODEC);
        // Each received payload sets the sending player's prone flag to the value it carries.
        ServerPlayNetworking.registerGlobalReceiver(PronePayload.ID,
                (payload, context) -> ProneManager.setProne(context.player(), payload.prone()));

        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            // Only class_3222 breakers are handled, so growth and area mining apply to them alone.
            if (player instanceof class_3222 serverPlayer) {
                // Cresce antes da mineracao em area.
                GrowthManager.grow(serverPlayer, GrowthConfig.BLOCK_BREAK_POINTS);

                // A mineracao em area pode disparar este evento de novo; o guard impede que ela recurse.
                if (!AreaMiningManager.isAreaBreaking(serverPlayer)) {
                    AreaMiningManager.breakArea(serverPlayer, pos, state);
                }
            }
        });

        ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.register((world, killer, killed, damageSource) -> {
            if (killer instanceof class_3222 serverPlayer) {
                GrowthManager.grow(serverPlayer, GrowthConfig.MOB_KILL_POINTS);
            }
        });

        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
            // Growth moves from the old player object to the new one, while prone state is reset
            // on both instead of being carried over.
            GrowthManager.copyGrowth(oldPlayer, newPlayer);
            ProneManager.clear(oldPlayer);
            ProneManager.clear(newPlayer);
        });

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // Prone is cleared before growth is initialized, so a joining player starts standing.
            ProneManager.clear(handler.method_32311());
            GrowthManager.initializeOrRefresh(handler.method_32311());
        });
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                ProneManager.clear(handler.method_32311()));

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            GiantMobBossBarManager.tick(server);
            // True when method_3780() is a multiple of 20, which gates the unconditional refresh
            // below.
            boolean periodicRefresh = server.method_3780() % 20 == 0;
            for (class_3222 player : server.method_3760().method_14571()) {
                NormalizationManager.tick(player);
                ProneManager.tick(player);
                // The cast assumes every class_3222 implements GrowthEntityData; otherwise it
                // throws ClassCastException.
                GrowthEntityData data = (GrowthEntityData) player;
                // A non-positive override means growth has not been applied yet, so it is
                // refreshed at once rather than waiting for the periodic pass.
                if (data.tordavio$getScaleOverride() <= 0.0F || periodicRefresh) {
                    GrowthManager.initializeOrRefresh(player);
                }
            }
        });

        LOGGER.info("From Pixel to Titan initialized for Minecraft 1.21.11 Fabric \u2014 Titan Ascension mechanics integrated.");
    }
}
