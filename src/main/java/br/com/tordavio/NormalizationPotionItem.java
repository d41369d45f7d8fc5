/*
 * Defines the drinkable normalization potion: server players already at scale 1 or below are
 * refused before drinking starts, and finishing the drink resets the player to scale 1 through
 * GrowthManager.normalizeToOne and replaces the used stack with a new class_1802.field_8469 stack.
 */
package br.com.tordavio;

import br.com.tordavio.api.GrowthEntityData;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_5328;

/**
 * Poção de Normalização: o jogador normaliza para escala natural (1) ao completar o uso.
 */
public final class NormalizationPotionItem extends class_1792 {

    public NormalizationPotionItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Only server players are checked; for any other user the call goes straight to
        // class_5328.method_29282.
        if (user instanceof class_3222 serverPlayer) {
            GrowthEntityData data = (GrowthEntityData) serverPlayer;
            float currentScale = data.tordavio$getScaleOverride();
            // A non-positive override is treated as absent, so the scale falls back to the one
            // derived from growth points.
            if (currentScale <= 0f) currentScale = GrowthConfig.scaleForPoints(data.tordavio$getGrowthPoints());

            // Impede o consumo da poção se a escala atual já estiver em 1x ou for menor.
            if (currentScale <= 1.0001f) {
                // The 1.0001 bound absorbs float error: a scale computed as 1.00001 still counts
                // as 1x and the use is refused.
                return class_1269.field_5814;
            }
        }
        return class_5328.method_29282(world, user, hand);
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return 32;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8946;
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // The effect applies only when world.method_8608() is false, so the other side changes no
        // scale; the stack handling below runs either way.
        if (!world.method_8608() && user instanceof class_3222 player) {
            GrowthManager.normalizeToOne(player);
        }
        if (user instanceof class_1657 playerEntity) {
            return class_5328.method_30012(stack, playerEntity, new class_1799(class_1802.field_8469));
        }
        // Non-player users just lose one from the stack and get nothing back.
        stack.method_7934(1);
        return stack;
    }
}
