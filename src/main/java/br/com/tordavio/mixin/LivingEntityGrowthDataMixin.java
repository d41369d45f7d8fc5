/*
 * Adds five per-entity values to class_1309: a scale override, growth points, normalization ticks,
 * normalization stored points and a boss equipment tier. They are kept in entries on the entity's
 * method_5841 data holder and are saved and loaded under "TordaVio" keys by method_5652 and
 * method_5749. When the scale override is positive it replaces the result of method_55693 and the
 * dimensions from method_18377, so size reads follow it. Setting the scale recomputes dimensions
 * through method_18382. For a growing class_3222 it may roll back the change, and on the server it
 * passes the scale to MobScaleStatsManager for class_1308 mobs.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.BossEquipmentProgression;
import br.com.tordavio.GrowthConfig;
import br.com.tordavio.MobScaleStatsManager;
import br.com.tordavio.api.GrowthEntityData;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_4048;
import net.minecraft.class_4050;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityGrowthDataMixin implements GrowthEntityData {
    /**
     * Float key for the scale override, where -1 means no override, as both the init and read
     * defaults show; each getter and setter reaches its value only through these static keys.
     */
    @Unique
    private static final class_2940<Float> TORDAVIO_SCALE =
            class_2945.method_12791(class_1309.class, class_2943.field_13320);
    /**
     * Integer key for growth points, stored as given with no clamping.
     */
    @Unique
    private static final class_2940<Integer> TORDAVIO_POINTS =
            class_2945.method_12791(class_1309.class, class_2943.field_13327);
    /**
     * Integer key for normalization ticks; the setter keeps it at zero or above.
     */
    @Unique
    private static final class_2940<Integer> TORDAVIO_NORMALIZATION_TICKS =
            class_2945.method_12791(class_1309.class, class_2943.field_13327);
    /**
     * Integer key for normalization stored points, where -1 is the default for an unset value.
     */
    @Unique
    private static final class_2940<Integer> TORDAVIO_NORMALIZATION_STORED_POINTS =
            class_2945.method_12791(class_1309.class, class_2943.field_13327);
    /**
     * Integer key for the boss equipment tier, which is always stored after
     * BossEquipmentProgression.sanitizeTier.
     */
    @Unique
    private static final class_2940<Integer> TORDAVIO_BOSS_EQUIPMENT_TIER =
            class_2945.method_12791(class_1309.class, class_2943.field_13327);

    /**
     * Base dimensions that tordavio$forceScaledHitbox multiplies by the override, so the result
     * depends on method_55694 and the override rather than on what method_18377 already computed.
     */
    @Shadow
    protected abstract class_4048 method_55694(class_4050 pose);

    /**
     * At RETURN, swaps in method_55694(pose) scaled by the override; for example, an override of
     * 3.0 gives the base size times 3. With the default -1 or any non-positive value, the normal
     * result is kept.
     */
    @Inject(method = "method_18377", at = @At("RETURN"), cancellable = true)
    private void tordavio$forceScaledHitbox(class_4050 pose, CallbackInfoReturnable<class_4048> cir) {
        float override = tordavio$getScaleOverride();
        if (override > 0.0F) {
            cir.setReturnValue(method_55694(pose).method_18383(override));
        }
    }

    /**
     * These defaults must match those used in tordavio$readGrowth: -1 for scale and stored points
     * means unset, and the other values start at zero.
     */
    @Inject(method = "method_5693", at = @At("TAIL"))
    private void tordavio$initTrackedData(class_2945.class_9222 builder, CallbackInfo ci) {
        builder.method_56912(TORDAVIO_SCALE, -1.0F);
        builder.method_56912(TORDAVIO_POINTS, 0);
        builder.method_56912(TORDAVIO_NORMALIZATION_TICKS, 0);
        builder.method_56912(TORDAVIO_NORMALIZATION_STORED_POINTS, -1);
        builder.method_56912(TORDAVIO_BOSS_EQUIPMENT_TIER, 0);
    }

    /**
     * Cancels method_55693 at HEAD and returns the override clamped to [0.01, MAX_SCALE]; for
     * example, 0.005 returns 0.01. A non-positive override lets the normal method run.
     */
    @Inject(method = "method_55693", at = @At("HEAD"), cancellable = true)
    private void tordavio$useTrueScale(CallbackInfoReturnable<Float> cir) {
        float override = tordavio$getScaleOverride();
        if (override > 0.0F) {
            cir.setReturnValue(class_3532.method_15363(override, 0.01F, GrowthConfig.MAX_SCALE));
        }
    }

    /**
     * Only on the client (method_8608 true), and only when the changed entry is the scale key by
     * reference, does this recompute dimensions, so a synced scale resizes the hitbox there too.
     */
    @Inject(method = "method_5674", at = @At("TAIL"))
    private void tordavio$refreshClientDimensionsOnScaleSync(net.minecraft.class_2940<?> data, CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        if (data == TORDAVIO_SCALE && self.method_73183().method_8608()) {
            self.method_18382();
        }
    }

    /**
     * Writes every value, even when unset; an absent override is saved as -1.
     */
    @Inject(method = "method_5652", at = @At("TAIL"))
    private void tordavio$writeGrowth(class_11372 view, CallbackInfo ci) {
        view.method_71464("TordaVioScale", tordavio$getScaleOverride());
        view.method_71465("TordaVioPoints", tordavio$getGrowthPoints());
        view.method_71465("TordaVioNormalizationTicks", tordavio$getNormalizationTicks());
        view.method_71465("TordaVioNormalizationStoredPoints", tordavio$getNormalizationStoredPoints());
        view.method_71465("TordaVioBossEquipmentTierIronGate", tordavio$getBossEquipmentTier());
    }

    /**
     * Loads through the setters, so the scale is clamped and applied to mob stats, ticks are
     * floored at zero and the tier is sanitized. A missing key yields the same defaults as
     * tracked-data init.
     */
    @Inject(method = "method_5749", at = @At("TAIL"))
    private void tordavio$readGrowth(class_11368 view, CallbackInfo ci) {
        tordavio$setScaleOverride(view.method_71423("TordaVioScale", -1.0F));
        tordavio$setGrowthPoints(view.method_71424("TordaVioPoints", 0));
        tordavio$setNormalizationTicks(view.method_71424("TordaVioNormalizationTicks", 0));
        tordavio$setNormalizationStoredPoints(view.method_71424("TordaVioNormalizationStoredPoints", -1));
        tordavio$setBossEquipmentTier(view.method_71424("TordaVioBossEquipmentTierIronGate", 0));
    }

    @Override
    public float tordavio$getScaleOverride() {
        return ((class_1309) (Object) this).method_5841().method_12789(TORDAVIO_SCALE);
    }

    /**
     * Any non-positive request becomes -1, which clears the override, and a positive one is
     * clamped to [0.01, MAX_SCALE]. A change of 1e-6 or less returns early, so repeating a value
     * recomputes nothing and does not reapply mob stats.
     */
    @Override
    public void tordavio$setScaleOverride(float scale) {
        class_1309 self = (class_1309) (Object) this;
        float oldScale = tordavio$getScaleOverride();
        float requestedScale = scale > 0.0F
                ? class_3532.method_15363(scale, 0.01F, GrowthConfig.MAX_SCALE)
                : -1.0F;

        if (Math.abs(oldScale - requestedScale) <= 0.000001F) {
            return;
        }

        // The position is captured before the resize so the rollback below can put the entity back
        // where it was.
        double oldX = self.method_23317();
        double oldY = self.method_23318();
        double oldZ = self.method_23321();

        self.method_5841().method_12778(TORDAVIO_SCALE, requestedScale);
        // Dimensions are recomputed right after storing so that method_5829 below reports the new
        // box.
        self.method_18382();

        // A growing player that would end up inside blocks is reverted to the previous scale and position
        if (self instanceof net.minecraft.class_3222 serverPlayer && oldScale > 0.0F && requestedScale > oldScale) {
            class_238 box = self.method_5829();
            double smallestSide = Math.min(box.method_17939(), Math.min(box.method_17940(), box.method_17941()));
            // Epsilon is 2% of the smallest box side, bounded to [1e-7, 0.01]; for example, a
            // 0.6-wide box gives 0.012, which is capped to 0.01. The probe is the box adjusted by
            // this through method_1011.
            double epsilon = Math.max(1e-07, Math.min(0.01, smallestSide * 0.02));
            class_238 collisionProbe = box.method_1011(epsilon);

            // If method_8587 rejects the probe, the old scale, old position and old dimensions are
            // all restored, in that order.
            if (!serverPlayer.method_51469().method_8587(serverPlayer, collisionProbe)) {
                self.method_5841().method_12778(TORDAVIO_SCALE, oldScale);
                self.method_5814(oldX, oldY, oldZ);
                self.method_18382();
            }
        }

        // Runs only server-side and only for class_1308 entities, and passes requestedScale,
        // including -1 when the override is cleared.
        if (self instanceof class_1308 mob && !self.method_73183().method_8608()) {
            MobScaleStatsManager.apply(mob, requestedScale);
        }
    }

    @Override
    public int tordavio$getGrowthPoints() {
        return ((class_1309) (Object) this).method_5841().method_12789(TORDAVIO_POINTS);
    }

    @Override
    public void tordavio$setGrowthPoints(int points) {
        ((class_1309) (Object) this).method_5841().method_12778(TORDAVIO_POINTS, points);
    }

    @Override
    public int tordavio$getNormalizationTicks() {
        return ((class_1309) (Object) this).method_5841().method_12789(TORDAVIO_NORMALIZATION_TICKS);
    }

    /**
     * Negative tick counts are stored as 0.
     */
    @Override
    public void tordavio$setNormalizationTicks(int ticks) {
        ((class_1309) (Object) this).method_5841().method_12778(TORDAVIO_NORMALIZATION_TICKS, Math.max(0, ticks));
    }

    @Override
    public int tordavio$getNormalizationStoredPoints() {
        return ((class_1309) (Object) this).method_5841().method_12789(TORDAVIO_NORMALIZATION_STORED_POINTS);
    }

    /**
     * Stored unclamped, so callers can write -1 to mark the value unset.
     */
    @Override
    public void tordavio$setNormalizationStoredPoints(int points) {
        ((class_1309) (Object) this).method_5841().method_12778(TORDAVIO_NORMALIZATION_STORED_POINTS, points);
    }

    @Override
    public int tordavio$getBossEquipmentTier() {
        return ((class_1309) (Object) this).method_5841().method_12789(TORDAVIO_BOSS_EQUIPMENT_TIER);
    }

    /**
     * Tiers go through BossEquipmentProgression.sanitizeTier both on direct set and on load.
     */
    @Override
    public void tordavio$setBossEquipmentTier(int tier) {
        ((class_1309) (Object) this).method_5841().method_12778(TORDAVIO_BOSS_EQUIPMENT_TIER, BossEquipmentProgression.sanitizeTier(tier));
    }
}
