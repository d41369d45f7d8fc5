/*
 * Defines a drinkable shrink potion holding one shrinkScale value: server players already at scale
 * 1 or below are refused before drinking, and finishing the drink passes shrinkScale to
 * GrowthManager.shrinkByScale and hands players a new class_1802.field_8469 stack. It follows
 * NormalizationPotionItem step for step except for the stored value and the method_7886 result.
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
 * Poção de Encolhimento: reduz instantaneamente o crescimento permanente do jogador,
 * regredindo os pontos de acordo com o valor configurado da poção.
 */
public final class ShrinkPotionItem extends class_1792 {

    /**
     * Set from the ModItems loops to 1 through 5; no range check is made here.
     */
    private final float shrinkScale;

    public ShrinkPotionItem(class_1792.class_1793 settings, float shrinkScale) {
        super(settings);
        this.shrinkScale = shrinkScale;
    }

    public float getShrinkScale() { return shrinkScale; }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (user instanceof class_3222 serverPlayer) {
            GrowthEntityData data = (GrowthEntityData) serverPlayer;
            float currentScale = data.tordavio$getScaleOverride();
            // A non-positive override is treated as absent, falling back to the scale from growth
            // points.
            if (currentScale <= 0f) currentScale = GrowthConfig.scaleForPoints(data.tordavio$getGrowthPoints());

            // Same 1.0001 tolerance as the normalization potion, checked before use, so a player
            // at 1x cannot start drinking even the 5x potion.
            if (currentScale <= 1.0001f) {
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
        // True only for scales of 4 or more, which among the registered potions means the 4x and
        // 5x ones; 1x to 3x return false.
        return shrinkScale >= 4.0f;
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Shrinking happens only where method_8608() is false; stack handling below runs on both
        // sides.
        if (!world.method_8608() && user instanceof class_3222 player) {
            GrowthManager.shrinkByScale(player, this.shrinkScale);
        }
        if (user instanceof class_1657 playerEntity) {
            return class_5328.method_30012(stack, playerEntity, new class_1799(class_1802.field_8469));
        }
        stack.method_7934(1);
        return stack;
    }
}
