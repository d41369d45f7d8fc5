/*
 * Carries a player's size onto the items they drop. Before vanilla builds the item entity, the
 * player's scale override is bound to the stack if the stack has no scale yet. After the entity
 * exists, its scale is set from the stack's effective scale for that player. The HEAD step must
 * run first so that the RETURN step can read the binding it made.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.ItemScaleData;
import br.com.tordavio.api.GrowthEntityData;
import br.com.tordavio.api.ScaledItemData;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3222.class)
public abstract class ServerPlayerDropMixin {
    /**
     * Bind the dropping player's scale override to the stack before vanilla
     * spawns the item entity, unless the stack already carries a scale.
     */
    @Inject(
            method = "method_7329(Lnet/minecraft/class_1799;ZZ)Lnet/minecraft/class_1542;",
            at = @At("HEAD")
    )
    private void tordavio$bindDroppedStack(
            class_1799 stack,
            boolean throwRandomly,
            boolean retainOwnership,
            CallbackInfoReturnable<class_1542> cir
    ) {
        class_3222 player = (class_3222)(Object)this;
        float playerScale = ((GrowthEntityData)player).tordavio$getScaleOverride();
        // A non-positive override means none is set, so the stack keeps whatever scale it already
        // has.
        if (playerScale > 0.0F) {
            ItemScaleData.bindIfAbsent(stack, playerScale);
        }
    }

    @Inject(
            method = "method_7329(Lnet/minecraft/class_1799;ZZ)Lnet/minecraft/class_1542;",
            at = @At("RETURN")
    )
    private void tordavio$scaleDroppedItem(
            class_1799 stack,
            boolean throwRandomly,
            boolean retainOwnership,
            CallbackInfoReturnable<class_1542> cir
    ) {
        // No item entity was spawned, so there is nothing to scale.
        class_1542 item = cir.getReturnValue();
        if (item == null) {
            return;
        }

        class_3222 player = (class_3222)(Object)this;
        float scale = ItemScaleData.getEffectiveScale(stack, player);
        ((ScaledItemData)item).tordavio$setItemScale(scale);
    }
}
