/*
 * Hooks the fishing hook entity at three points. At construction, the thrower's effective rod
 * scale can raise the initial velocity, and the line-distance check swaps its fixed squared limit
 * for one derived from that scale. Around method_6957, a HEAD hook snapshots the ids of item
 * entities near the hook into per-hook fields. A RETURN hook then treats fish-tagged item entities
 * missing from that snapshot as this reel's catch, scales them and gives the player extra stacks.
 * The fields carry state from HEAD to RETURN and are reset in a finally block after every reel.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.FishingScaleMath;
import br.com.tordavio.ItemScaleData;
import br.com.tordavio.api.ScaledItemData;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1536;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3489;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Scales the fishing cast velocity and line distance with the rod's scale, and multiplies fish
 * caught on a successful reel.
 */
@Mixin(class_1536.class)
public abstract class GiantFishingMixin {
    /**
     * Ids of item entities already near the hook before the reel; any entity whose id is outside
     * this set counts as new loot.
     */
    @Unique private Set<Integer> tordavio$itemsBeforeReel = Set.of();
    @Unique private class_1657 tordavio$reelPlayer;
    /**
     * Stays 1 between reels and is set from the item passed to method_6957, not from
     * findActionStack.
     */
    @Unique private float tordavio$reelScale = 1.0f;
    @Unique private class_238 tordavio$reelSearchBox;

    @Inject(method = "<init>(Lnet/minecraft/class_1657;Lnet/minecraft/class_1937;II)V", at = @At("TAIL"))
    private void tordavio$scaleCastVelocity(class_1657 thrower, class_1937 world, int luckBonus,
            int waitTimeReductionTicks, CallbackInfo ci) {
        class_1536 hook = (class_1536)(Object)this;
        class_1799 rod = ItemScaleData.findActionStack(thrower);
        float scale = ItemScaleData.getEffectiveScale(rod, thrower);
        double multiplier = FishingScaleMath.castVelocityMultiplier(scale);
        // The small tolerance skips the velocity write when the multiplier is effectively 1, so
        // vanilla cast motion is left as is.
        if (multiplier > 1.0001) hook.method_18799(hook.method_18798().method_1021(multiplier));
    }

    @ModifyConstant(method = "method_6959(Lnet/minecraft/class_1657;)Z", constant = @Constant(doubleValue = 1024.0D))
    private double tordavio$extendLineDistance(double vanillaDistanceSquared, class_1657 player) {
        class_1799 rod = ItemScaleData.findActionStack(player);
        float scale = ItemScaleData.getEffectiveScale(rod, player);
        double distance = FishingScaleMath.maxLineDistance(scale);
        // The replaced constant is compared as a squared distance, so the result is squared as
        // well; for example, a maxLineDistance of 48 returns 2304.
        return distance * distance;
    }

    @Inject(method = "method_6957(Lnet/minecraft/class_1799;)I", at = @At("HEAD"))
    private void tordavio$rememberFishingLoot(class_1799 usedItem, CallbackInfoReturnable<Integer> cir) {
        class_1536 hook = (class_1536)(Object)this;
        // Without a class_1657 owner on a class_3218 world there is nothing to multiply, so any
        // state left from an earlier reel is wiped and the RETURN hook stops at its checks.
        if (!(hook.method_24921() instanceof class_1657 player) || !(hook.method_73183() instanceof class_3218 world)) {
            tordavio$reelPlayer = null;
            tordavio$itemsBeforeReel = Set.of();
            tordavio$reelSearchBox = null;
            return;
        }
        tordavio$reelPlayer = player;
        tordavio$reelScale = ItemScaleData.getEffectiveScale(usedItem, player);
        // A 16-block cube centred on the hook's position at HEAD; the RETURN hook reuses this
        // saved box, grown via method_1014(4.0), instead of reading the hook's position again.
        tordavio$reelSearchBox = new class_238(
                hook.method_23317() - 8.0, hook.method_23318() - 8.0, hook.method_23321() - 8.0,
                hook.method_23317() + 8.0, hook.method_23318() + 8.0, hook.method_23321() + 8.0);
        Set<Integer> ids = new HashSet<>();
        for (class_1542 item : world.method_8390(class_1542.class, tordavio$reelSearchBox, entry -> true)) {
            ids.add(item.method_5628());
        }
        tordavio$itemsBeforeReel = ids;
    }

    @Inject(method = "method_6957(Lnet/minecraft/class_1799;)I", at = @At("RETURN"))
    private void tordavio$multiplyFishCatch(class_1799 usedItem, CallbackInfoReturnable<Integer> cir) {
        try {
            // Only a return value of exactly 1 goes on; any other value, including null, leaves
            // vanilla's loot alone.
            if (cir.getReturnValue() == null || cir.getReturnValue() != 1) return;
            if (!(tordavio$reelPlayer instanceof class_3222 player)) return;
            if (!(player.method_51469() instanceof class_3218 world)) return;
            if (tordavio$reelSearchBox == null) return;
            int catchCount = FishingScaleMath.fishCatchCount(tordavio$reelScale);
            if (catchCount <= 1) return;
            List<class_1542> newLoot = world.method_8390(class_1542.class,
                    tordavio$reelSearchBox.method_1014(4.0),
                    entry -> !tordavio$itemsBeforeReel.contains(entry.method_5628())
                            && entry.method_6983().method_31573(class_3489.field_15527));
            for (class_1542 item : newLoot) {
                // Only fish item entities that appeared during this reel are scaled and multiplied;
                // the extra copies go straight to the player's inventory.
                class_1799 original = item.method_6983();
                int baseCount = Math.max(1, original.method_7947());
                ItemScaleData.setStoredScale(original, tordavio$reelScale);
                ((ScaledItemData)item).tordavio$setItemScale(tordavio$reelScale);
                int maxStack = Math.max(1, original.method_7914());
                // Long arithmetic keeps a large stack times the multiplier from overflowing int.
                // Example: baseCount 40, catchCount 3 and maxStack 64 give extra 80, which is
                // handed out as 64 and then 16.
                long extra = (long)baseCount * (catchCount - 1);
                while (extra > 0) {
                    int amount = (int)Math.min(maxStack, extra);
                    class_1799 bonus = original.method_46651(amount);
                    ItemScaleData.setStoredScale(bonus, tordavio$reelScale);
                    player.method_64399(bonus);
                    extra -= amount;
                }
            }
        } finally {
            // The reset sits in finally so an exception or early return cannot carry the player
            // reference or the snapshot into the next reel.
            tordavio$reelPlayer = null;
            tordavio$itemsBeforeReel = Set.of();
            tordavio$reelSearchBox = null;
            tordavio$reelScale = 1.0f;
        }
    }
}
