/*
 * Runs after the mob's method_16077 finishes (TAIL) and hands only the world and this mob to
 * GiantBossLootManager.dropBonusLoot. The damage source and causedByPlayer flag are received here
 * but not passed on.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.GiantBossLootManager;

import net.minecraft.class_1282;
import net.minecraft.class_1308;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1308.class)
public abstract class GiantBossBonusLootMixin {
    @Inject(method = "method_16077", at = @At("TAIL"))
    private void tordavio$dropTitanRpgBonus(class_3218 world, class_1282 source, boolean causedByPlayer,
            CallbackInfo ci) {
        GiantBossLootManager.dropBonusLoot(world, (class_1308) (Object) this);
    }
}
