/*
 * At the start of method_62831 on class_4174, gives a player extra nourishment when the world's
 * method_8608 is false. This happens only when the eaten stack's stored scale is larger than the
 * player's scale. FoodScaleMath computes the extras from this component's comp_2491 and comp_2492,
 * the same inputs AppleSkinCompatibility uses.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.FoodScaleMath;
import br.com.tordavio.ItemScaleData;
import br.com.tordavio.api.GrowthEntityData;

import net.minecraft.class_10124;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1702;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_4174;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4174.class)
public abstract class FoodScaleMixin {
    @Inject(method = "method_62831(Lnet/minecraft/class_1937;Lnet/minecraft/class_1309;Lnet/minecraft/class_1799;Lnet/minecraft/class_10124;)V", at = @At("HEAD"))
    private void tordavio$applySizeBasedNourishment(
            class_1937 world,
            class_1309 user,
            class_1799 stack,
            class_10124 consumable,
            CallbackInfo ci
    ) {
        if (world.method_8608() || !(user instanceof class_1657 player)) {
            return;
        }

        float foodScale = ItemScaleData.getStoredScale(stack);
        if (foodScale <= 0.0F) {
            return;
        }

        // A positive override wins. Otherwise method_55693 is used, floored at 0.01.
        float eaterScale = 1.0F;
        if (player instanceof GrowthEntityData data && data.tordavio$getScaleOverride() > 0.0F) {
            eaterScale = data.tordavio$getScaleOverride();
        } else {
            eaterScale = Math.max(0.01F, player.method_55693());
        }

        // Food at or below the eater's scale, within 1.0e-4, adds nothing here.
        if (foodScale <= eaterScale + 1.0e-4F) {
            return;
        }

        class_4174 food = (class_4174) (Object) this;
        int extraNutrition = FoodScaleMath.extraNutrition(food.comp_2491(), foodScale, eaterScale);
        float extraSaturation = FoodScaleMath.extraSaturation(food.comp_2492(), foodScale, eaterScale);

        if (extraNutrition <= 0 && extraSaturation <= 0.0F) {
            return;
        }

        class_1702 hunger = player.method_7344();
        // The method_7586 value plus the extra is capped at 20. The method_7589 value is capped at
        // that new total. Example: 18 plus 5 becomes 20, and 19 plus 3 saturation becomes min(20,
        // 22) = 20.
        int newFood = Math.min(20, hunger.method_7586() + extraNutrition);
        hunger.method_7580(newFood);
        hunger.method_7581(Math.min(newFood, hunger.method_7589() + extraSaturation));
    }
}
