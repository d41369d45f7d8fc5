/*
 * Once method_7432 sets a class_1676's owner, this adjusts class_1665 arrows. For a class_1308
 * owner with a positive override, that scale is stored on the arrow's stack and weapon stack and
 * damage is set from MobScaleMath. For any other class_1309 owner on the server, the weapon's
 * stored scale, or else the effective scale of the owner's action stack, sets damage from
 * GrowthConfig. Each of the two flags lets its multiplier be applied at most once per projectile,
 * even if the owner is set again. Dimensions are recomputed on every path.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.GrowthConfig;
import br.com.tordavio.ItemScaleData;
import br.com.tordavio.MobScaleMath;
import br.com.tordavio.api.GrowthEntityData;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1676;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1676.class)
public abstract class ProjectileOwnerMixin {
    /**
     * Set once the mob-scale damage multiplier has been applied to this projectile.
     */
    @Unique
    private boolean tordavio$mobProjectileDamageScaled;

    /**
     * Set once the weapon-scale damage multiplier has been applied for a non-mob owner.
     */
    @Unique
    private boolean tordavio$playerProjectileDamageScaled;

    @Inject(method = "method_7432(Lnet/minecraft/class_1297;)V", at = @At("TAIL"))
    private void tordavio$inheritOwnerScale(class_1297 owner, CallbackInfo ci) {
        class_1676 self = (class_1676) (Object) this;

        // A class_1308 owner with no positive override falls through to the check below, where it
        // takes the early return.
        if (self instanceof class_1665 arrow && owner instanceof class_1308 mob) {
            float scale = ((GrowthEntityData) mob).tordavio$getScaleOverride();
            if (scale > 0.0F) {
                class_1799 projectileStack = arrow.method_54759();
                ItemScaleData.setStoredScale(projectileStack, scale);
                class_1799 weaponStack = arrow.method_59958();
                // A null or empty (method_7960) weapon stack is not tagged.
                if (weaponStack != null && !weaponStack.method_7960()) {
                    ItemScaleData.setStoredScale(weaponStack, scale);
                }
                self.method_18382();
                // Applied only once, only on the server, and only when the scale differs from 1 by
                // more than 0.0001; the return then skips the second path.
                if (!this.tordavio$mobProjectileDamageScaled && !self.method_73183().method_8608() && Math.abs(scale - 1.0F) > 0.0001F) {
                    arrow.method_59955((float) MobScaleMath.damageMultiplier(scale));
                    this.tordavio$mobProjectileDamageScaled = true;
                }
                return;
            }
        }

        // Exits without scaling damage for non-arrows, owners that are not class_1309 or are
        // class_1308, client side, or when already applied, but still recomputes dimensions.
        if (!(self instanceof class_1665 arrow) || !(owner instanceof net.minecraft.class_1309 living) || owner instanceof class_1308 || self.method_73183().method_8608() || this.tordavio$playerProjectileDamageScaled) {
            self.method_18382();
            return;
        }

        class_1799 weapon = arrow.method_59958();
        // A positive stored scale on the weapon wins; otherwise the owner's action stack supplies
        // the effective scale.
        float scale = ItemScaleData.getStoredScale(weapon);
        if (scale <= 0.0F) {
            class_1799 actionStack = ItemScaleData.findActionStack(living);
            scale = ItemScaleData.getEffectiveScale(actionStack, living);
        }

        double multiplier = GrowthConfig.projectileWeaponDamageMultiplierForScale(scale);
        // A multiplier at or below about 1 is not applied and the flag stays false, so a later
        // owner assignment can still try.
        if (multiplier > 1.000001D) {
            arrow.method_59955((float) multiplier);
            this.tordavio$playerProjectileDamageScaled = true;
        }
        self.method_18382();
    }
}
