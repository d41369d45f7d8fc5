/*
 * Registers an AppleSkin food-values handler that raises the values reported for a stack whose
 * stored scale is larger than the eating player's scale. FoodScaleMath works out the extra amounts
 * from the default component's comp_2491 and comp_2492 values. Those amounts are added on, and the
 * result is written as the modified component with comp_2493 carried over unchanged.
 */
package br.com.tordavio.compat;

import br.com.tordavio.FoodScaleMath;
import br.com.tordavio.ItemScaleData;
import br.com.tordavio.api.GrowthEntityData;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_4174;

import squeek.appleskin.api.AppleSkinApi;
import squeek.appleskin.api.event.FoodValuesEvent;
import squeek.appleskin.api.handler.EventHandler;

@Environment(EnvType.CLIENT)
public final class AppleSkinCompatibility implements AppleSkinApi {
    @SuppressWarnings("unchecked")
    @Override
    public void registerEvents() {
        final EventHandler foodHandler = rawEvent -> {
            final FoodValuesEvent event = (FoodValuesEvent) rawEvent;
            final class_4174 base = event.defaultFoodComponent;
            if (base == null || event.itemStack == null || event.itemStack.method_7960()) {
                return;
            }

            final float foodScale = ItemScaleData.getStoredScale(event.itemStack);
            if (foodScale <= 0.0F) {
                return;
            }

            final float eaterScale = readPlayerScale(event.player);
            // Only food larger than the eater changes anything. The 1.0e-4 margin treats
            // near-equal scales as equal, so a 1.00005 item shown to a 1.0 player adds nothing.
            if (foodScale <= eaterScale + 1.0e-4F) {
                return;
            }

            final int nutrition = base.comp_2491()
                    + FoodScaleMath.extraNutrition(base.comp_2491(), foodScale, eaterScale);
            final float saturation = base.comp_2492()
                    + FoodScaleMath.extraSaturation(base.comp_2492(), foodScale, eaterScale);

            // Both sums are clamped at zero before the replacement component is built.
            event.modifiedFoodComponent = new class_4174(
                    Math.max(0, nutrition),
                    Math.max(0.0F, saturation),
                    base.comp_2493()
            );
        };

        FoodValuesEvent.EVENT.register(foodHandler);
    }

    /**
     * A positive tracked override wins and is floored at 0.01. Otherwise method_55693 is used with
     * the same floor, and 1.0 is used when there is no player.
     */
    private static float readPlayerScale(class_1657 player) {
        if (player instanceof GrowthEntityData data) {
            float tracked = data.tordavio$getScaleOverride();
            if (tracked > 0.0F) {
                return Math.max(0.01F, tracked);
            }
        }
        return player == null ? 1.0F : Math.max(0.01F, player.method_55693());
    }
}
