/*
 * Gives each item entity a synced float scale held in tracked data, saves it under a named key and
 * restores it on load. A positive scale stored on the item stack wins over the saved entity value,
 * both on load and whenever a stack is set through method_6979. The class implements
 * ScaledItemData so other code can read and write the scale. It also short-circuits method_5659
 * for explosions from arrows whose scale yields a positive blast power.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.GrowthConfig;
import br.com.tordavio.ItemScaleData;
import br.com.tordavio.ProjectileScaleHelper;
import br.com.tordavio.api.ScaledItemData;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1542;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1927;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3532;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1542.class)
public abstract class ItemEntityScaleMixin implements ScaledItemData {
    @Unique
    private static final class_2940<Float> TORDAVIO_ITEM_SCALE =
            class_2945.method_12791(class_1542.class, class_2943.field_13320);

    @Inject(method = "method_5693", at = @At("TAIL"))
    private void tordavio$initScale(class_2945.class_9222 builder, CallbackInfo ci) {
        // A default of 1 leaves the item unscaled until a load or a stored stack scale sets
        // another value.
        builder.method_56912(TORDAVIO_ITEM_SCALE, 1f);
    }

    @Inject(method = "method_5652", at = @At("TAIL"))
    private void tordavio$writeScale(class_11372 view, CallbackInfo ci) {
        view.method_71464("TitanAscensionRPGItemScale", tordavio$getItemScale());
    }

    @Inject(method = "method_5749", at = @At("TAIL"))
    private void tordavio$readScale(class_11368 view, CallbackInfo ci) {
        class_1542 item = (class_1542)(Object)this;
        float stackScale = ItemScaleData.getStoredScale(item.method_6983());
        // At TAIL the vanilla read has finished, so the loaded stack is available and its positive
        // stored scale overrides the saved entity value.
        if (stackScale > 0f) {
            tordavio$setItemScale(stackScale);
            return;
        }
        // The NaN default signals that the current key is absent, so the older key is tried next;
        // if neither key exists, the scale becomes 1.
        float scale = view.method_71423("TitanAscensionRPGItemScale", Float.NaN);
        if (Float.isNaN(scale)) {
            // Fall back to the older save key.
            scale = view.method_71423("TordaVioItemScale", 1f);
        }
        tordavio$setItemScale(scale);
    }

    @Inject(method = "method_6979", at = @At("TAIL"))
    private void tordavio$syncScaleFromStoredStack(class_1799 stack, CallbackInfo ci) {
        float stackScale = ItemScaleData.getStoredScale(stack);
        if (stackScale > 0f) tordavio$setItemScale(stackScale);
    }

    @Inject(method = "method_5659", at = @At("HEAD"), cancellable = true)
    private void tordavio$protectFromGiantArrowBlast(class_1927 explosion, CallbackInfoReturnable<Boolean> cir) {
        if (explosion == null) return;
        if (explosion.method_46406() instanceof class_1667 arrow) {
            // Returning true skips vanilla's method_5659 body for these arrow explosions; all
            // other sources are left to vanilla.
            if (GrowthConfig.arrowExplosionPowerForScale(ProjectileScaleHelper.getScale(arrow)) > 0f) {
                cir.setReturnValue(true);
            }
        }
    }

    @Override
    public float tordavio$getItemScale() { return ((class_1542)(Object)this).method_5841().method_12789(TORDAVIO_ITEM_SCALE); }

    /**
     * Every write is clamped into 0.01 to MAX_SCALE, so a scale of 0 or less is stored as 0.01 and
     * never reaches the tracked value as zero.
     */
    @Override
    public void tordavio$setItemScale(float scale) {
        ((class_1542)(Object)this).method_5841().method_12778(TORDAVIO_ITEM_SCALE, class_3532.method_15363(scale, 0.01f, GrowthConfig.MAX_SCALE));
    }
}
