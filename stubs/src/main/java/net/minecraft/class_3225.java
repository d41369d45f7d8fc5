// Stand-in for Minecraft 1.21.11 (host): how a server player breaks blocks in its game mode.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;

public class class_3225 {
    private final class_3222 player;
    private class_1934 gameMode = class_1934.field_9215;

    public class_3225(class_3222 player) {
        this.player = player;
    }

    public class_1934 method_14257() {
        return gameMode;
    }

    public void method_30118(class_1934 gameMode) {
        this.gameMode = gameMode;
    }

    /** Breaks the block as the player would, drops it outside creative, and tells Fabric's after-break event. */
    public boolean method_14266(class_2338 pos) {
        class_1937 world = player.method_73183();
        class_2680 state = world.method_8320(pos);
        if (state.method_26215() || state.method_26214(world, pos) < 0.0F || player.method_21701(world, pos, gameMode)) {
            return false;
        }
        class_2586 blockEntity = world.method_8321(pos);
        state.method_26204().method_9576(world, pos, state, player);
        if (!world.method_8650(pos, false)) {
            return false;
        }
        if (!player.method_68878()) {
            class_2248.method_9511(state, world, pos, blockEntity, player, player.method_6047());
        }
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, blockEntity);
        return true;
    }
}
