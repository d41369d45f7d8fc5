/*
 * Lets a fully charged attack by a class_3222 through method_7324 trigger
 * SwordImpactManager.tryImpact. At HEAD the charge from method_7261(0.5F) is judged by
 * SwordChargeMath.isFullyCharged and stored in a per-instance flag. At TAIL the impact runs if the
 * flag is set, so the decision uses the charge from before the attack body.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.SwordChargeMath;
import br.com.tordavio.SwordImpactManager;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerSwordImpactMixin {
    /**
     * Set only at HEAD and cleared at TAIL, so one attack's charge never carries into the next; it
     * is always false for entities that are not class_3222.
     */
    @Unique
    private boolean tordavio$fullyChargedSwordAttack;

    @Inject(method = "method_7324", at = @At("HEAD"))
    private void tordavio$captureSwordCharge(class_1297 target, CallbackInfo ci) {
        if ((Object) this instanceof class_3222 player) {
            this.tordavio$fullyChargedSwordAttack = SwordChargeMath.isFullyCharged(player.method_7261(0.5F));
        } else {
            this.tordavio$fullyChargedSwordAttack = false;
        }
    }

    @Inject(method = "method_7324", at = @At("TAIL"))
    private void tordavio$swordImpact(class_1297 target, CallbackInfo ci) {
        if ((Object) this instanceof class_3222 player && this.tordavio$fullyChargedSwordAttack) {
            SwordImpactManager.tryImpact(player, target);
        }
        this.tordavio$fullyChargedSwordAttack = false;
    }
}
