package br.com.tordavio.mixin;

import br.com.tordavio.GrowthConfig;
import br.com.tordavio.ItemScaleData;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Applies the item-specific melee multiplier after vanilla calculates the
 * player attack. This prevents enchantments from being boosted a second time:
 * only the vanilla base attack damage is multiplied; the enchantment delta
 * stays untouched.
 */
@Mixin(class_3222.class)
public abstract class ScaledItemMeleeDamageMixin {
    @Inject(method = "method_59903", at = @At("RETURN"), cancellable = true)
    private void tordavio$scaleHeldItemDamage(class_1297 target, float baseDamage, class_1282 damageSource, CallbackInfoReturnable<Float> cir) {
        // The mixin class is not the target type at compile time, hence the cast through Object.
        class_3222 player = (class_3222)(Object)this;
        class_1799 stack = player.method_6047();
        // Empty main hand: nothing item-specific to scale.
        if (stack.method_7960()) {
            return;
        }

        float itemScale = ItemScaleData.getEffectiveScale(stack, player);
        double multiplier = GrowthConfig.itemMeleeDamageMultiplierForScale(itemScale);
        if (multiplier <= 1.000001) {
            return;
        }

        float normalDamage = cir.getReturnValue();
        // Zero or negative damage is not boosted.
        if (normalDamage <= 0.0F) {
            return;
        }

        // Example: base 6, returned 9 (+3 from enchantments), multiplier 1.5 gives 9 + 3 = 12, not
        // 13.5.
        float enchantmentDelta = normalDamage - baseDamage;
        float scaledBase = (float)(baseDamage * multiplier);
        cir.setReturnValue(Math.max(0.0F, scaledBase + enchantmentDelta));
    }
}
