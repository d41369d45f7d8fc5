package br.com.tordavio.mixin;

import br.com.tordavio.ItemScaleData;
import br.com.tordavio.MineralScaleHelper;
import br.com.tordavio.api.GrowthEntityData;
import br.com.tordavio.api.ScaledItemData;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Before a player picks up an item entity, makes sure the stack carries a scale: an existing
 * stored scale is normalized, items that bind on pickup take the player's scale, and otherwise
 * a non-default entity scale is written into the stack.
 */
@Mixin(class_1542.class)
public abstract class ItemEntityPickupMixin {
    /**
     * Runs at HEAD so the scale is on the stack before the vanilla pickup logic runs.
     */
    @Inject(method = "method_5694", at = @At("HEAD"))
    private void tordavio$persistOrBindScaleBeforePickup(class_1657 player, CallbackInfo ci) {
        class_1542 item = (class_1542)(Object)this;
        class_1799 stack = item.method_6983();
        if (stack.method_7960()) return;

        if (ItemScaleData.hasStoredScale(stack)) {
            // A scale already stored on the stack takes precedence.
            float normalized = ItemScaleData.normalizeStackableScale(stack);
            // A non-positive normalized value leaves the entity scale unchanged.
            if (normalized > 0f) ((ScaledItemData)item).tordavio$setItemScale(normalized);
            return;
        }

        // Binding needs both a bind-on-pickup stack and a player with entity data. A non-positive
        // override falls through to the entity-scale branch.
        if (MineralScaleHelper.bindsOnPickup(stack, player.method_73183().method_61269())
                && player instanceof GrowthEntityData data) {
            float scale = data.tordavio$getScaleOverride();
            if (scale > 0f) {
                // The entity takes the value setStoredScale returns rather than the raw override,
                // so stack and entity hold the same scale.
                float storedScale = ItemScaleData.setStoredScale(stack, scale);
                ((ScaledItemData)item).tordavio$setItemScale(storedScale);
                return;
            }
        }

        // Keep the entity's non-default scale on the stack once it enters the inventory.
        float entityScale = ((ScaledItemData)item).tordavio$getItemScale();
        // A scale within 0.0001 of 1 counts as default and is not written, so unscaled drops gain
        // no stored scale.
        if (entityScale > 0f && Math.abs(entityScale - 1f) > 0.0001f) {
            ItemScaleData.setStoredScale(stack, entityScale);
        }
    }
}
