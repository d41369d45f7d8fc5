/*
 * An item whose use starts only while a server player is below MAX_SCALE, and whose finished use
 * calls GrowthManager.growByScale with the fixed amount given at construction. Non-server users
 * always go through the shared use and stack-return paths.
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

public final class GrowthPotionItem extends class_1792 {
    private final float growthScale;

    public GrowthPotionItem(class_1792.class_1793 settings, float growthScale) {
        super(settings);
        this.growthScale = growthScale;
    }

    public float getGrowthScale() {
        return growthScale;
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (user instanceof class_3222 serverPlayer) {
            GrowthEntityData data = (GrowthEntityData) serverPlayer;
            // Uses the same fallback as GrowthManager: the override when positive, otherwise the
            // scale for the stored points. A player at the cap is refused before use begins.
            float scale = data.tordavio$getScaleOverride();
            if (scale <= 0.0F) {
                scale = GrowthConfig.scaleForPoints(data.tordavio$getGrowthPoints());
            }
            if (scale + 0.0001F >= GrowthConfig.MAX_SCALE) {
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
        return growthScale >= 6.0F;
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        if (!world.method_8608() && user instanceof class_3222 player) {
            // The result is ignored, so the stack is returned the same way even when no points
            // were gained.
            GrowthManager.growByScale(player, growthScale);
        }
        if (user instanceof class_1657 player) {
            return class_5328.method_30012(stack, player, new class_1799(class_1802.field_8469));
        }
        // Users that are not players only lose one item from the stack.
        stack.method_7934(1);
        return stack;
    }
}
