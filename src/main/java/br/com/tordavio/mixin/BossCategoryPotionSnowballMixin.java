/*
 * Takes over method_7488 on class_1680 when the thrown stack matches BOSS_ASCENSION_SPLASH_POTION
 * or BOSS_REGRESSION_SPLASH_POTION. For either potion, the projectile is then removed and the
 * original method is cancelled. Any other stack falls through to the original logic untouched.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.BossCategoryPotionManager;
import br.com.tordavio.ModItems;

import net.minecraft.class_1308;
import net.minecraft.class_1680;
import net.minecraft.class_1799;
import net.minecraft.class_239;
import net.minecraft.class_3966;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1680.class)
public abstract class BossCategoryPotionSnowballMixin {
    @Inject(method = "method_7488", at = @At("HEAD"), cancellable = true)
    private void tordavio$applyBossCategoryPotion(class_239 hitResult, CallbackInfo ci) {
        class_1680 self = (class_1680) (Object) this;
        class_1799 stack = self.method_7495();

        boolean increase = stack.method_31574(ModItems.BOSS_ASCENSION_SPLASH_POTION);
        boolean decrease = stack.method_31574(ModItems.BOSS_REGRESSION_SPLASH_POTION);

        if (!increase && !decrease) {
            return;
        }

        // BossCategoryPotionManager runs only when method_8608 is false and the hit is a
        // class_1308 entity. Misses and other entities still remove the projectile and cancel
        // below.
        if (!self.method_73183().method_8608() && hitResult instanceof class_3966 entityHit) {
            if (entityHit.method_17782() instanceof class_1308 mob) {
                if (increase) {
                    BossCategoryPotionManager.increase(mob);
                } else {
                    BossCategoryPotionManager.decrease(mob);
                }
            }
        }

        self.method_31472();
        ci.cancel();
    }
}
