/*
 * Appends a call to GiantPassiveBossCombatManager.tick at the end of method_5773 on class_1308.
 * The manager therefore runs after the vanilla logic on each call, with the mob as its only input.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.GiantPassiveBossCombatManager;

import net.minecraft.class_1308;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1308.class)
public abstract class GiantPassiveBossCombatMixin {
    @Inject(method = "method_5773", at = @At("TAIL"))
    private void tordavio$tickPassiveTitanRetaliation(CallbackInfo ci) {
        GiantPassiveBossCombatManager.tick((class_1308)(Object)this);
    }
}
