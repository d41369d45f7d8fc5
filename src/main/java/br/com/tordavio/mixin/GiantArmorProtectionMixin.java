/*
 * After method_6132 on class_1309 returns its amount for a class_3222, reduces it further using
 * the effective scales of the armor in four slots. Each slot is checked against its own item tag.
 * GiantArmorMath combines the four scales into one extra reduction and applies it to the
 * already-reduced amount. The amount is left unchanged for sources in class_8103.field_42241 and
 * for amounts of zero or lower.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.GiantArmorMath;
import br.com.tordavio.ItemScaleData;

import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3489;
import net.minecraft.class_6862;
import net.minecraft.class_8103;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class GiantArmorProtectionMixin {
    @Inject(method = "method_6132", at = @At("RETURN"), cancellable = true)
    private void tordavio$applyGiantArmorProtection(class_1282 source, float amount, CallbackInfoReturnable<Float> cir) {
        class_1309 self = (class_1309) (Object) this;
        if (!(self instanceof class_3222 player)) {
            return;
        }

        if (source.method_48789(class_8103.field_42241)) {
            return;
        }

        float afterVanillaArmor = cir.getReturnValue();
        if (afterVanillaArmor <= 0.0F) {
            return;
        }

        float head = tordavio$armorScale(player, class_1304.field_6169, class_3489.field_48297);
        float chest = tordavio$armorScale(player, class_1304.field_6174, class_3489.field_48296);
        float legs = tordavio$armorScale(player, class_1304.field_6172, class_3489.field_48295);
        float feet = tordavio$armorScale(player, class_1304.field_6166, class_3489.field_48294);

        double extraReduction = GiantArmorMath.combinedExtraDamageReduction(head, chest, legs, feet);
        // A combined reduction of 1.0e-6 or less counts as none, so the returned value stays
        // exactly as computed.
        if (extraReduction <= 1.0e-6D) {
            return;
        }

        cir.setReturnValue(GiantArmorMath.applyExtraReduction(afterVanillaArmor, extraReduction));
    }

    @Unique
    private static float tordavio$armorScale(class_3222 player, class_1304 slot, class_6862<class_1792> armorTag) {
        class_1799 stack = player.method_6118(slot);
        if (stack.method_7960() || !stack.method_31573(armorTag)) {
            return -1.0F;
        }

        return ItemScaleData.getEffectiveScale(stack, player);
    }
}
