/*
 * After method_7488 on a class_1681, gives the thrower's scale override to class_1428 entities
 * near the egg. This applies only when the thrower is a class_3222 and the world is a class_3218.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.api.GrowthEntityData;

import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1428;
import net.minecraft.class_1681;
import net.minecraft.class_239;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1681.class)
public abstract class EggHatchScaleMixin {
    @Inject(method = "method_7488", at = @At("TAIL"))
    private void tordavio$scaleHatchedChickens(class_239 hitResult, CallbackInfo ci) {
        class_1681 egg = (class_1681) (Object) this;
        class_1297 owner = egg.method_24921();

        if (!(owner instanceof class_3222 player)) {
            return;
        }

        if (!(egg.method_73183() instanceof class_3218 world)) {
            return;
        }

        float playerScale = ((GrowthEntityData) player).tordavio$getScaleOverride();
        // An override of zero or below leaves nearby entities unchanged.
        if (playerScale <= 0.0F) {
            return;
        }

        // Searches the egg's box grown by 1.25 on each side and keeps entities that pass
        // method_6109. Every match gets the scale, including one that was already there before
        // this hit.
        for (class_1428 chicken : world.method_8390(
                class_1428.class,
                egg.method_5829().method_1014(1.25D),
                class_1296::method_6109
        )) {
            ((GrowthEntityData) chicken).tordavio$setScaleOverride(playerScale);
        }
    }
}
