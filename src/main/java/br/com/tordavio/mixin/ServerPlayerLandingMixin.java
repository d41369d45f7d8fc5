/*
 * Detects when a server player lands and reports the fall to LandingImpactManager. Each tick, the
 * HEAD and TAIL hooks of method_5773 record the highest Y reached and the most negative vertical
 * velocity while airborne. On the first grounded tick after being airborne, those values and any
 * recently ridden class_1308 are passed on, and the call only goes ahead when the per-player
 * LandingImpactGate allows it. All tracking lives in per-instance fields and is reset after each
 * landing.
 */
package br.com.tordavio.mixin;

import br.com.tordavio.LandingImpactGate;
import br.com.tordavio.LandingImpactManager;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayerLandingMixin {
    @Unique private boolean tordavio$wasOnGround = true;
    /**
     * Holds the most negative vertical velocity of the current fall, so it is always 0 or below.
     */
    @Unique private double tordavio$fastestDownwardVelocity = 0.0D;
    /**
     * Negative infinity means no fall is being tracked; the drop then counts as 0.
     */
    @Unique private double tordavio$highestAirborneY = Double.NEGATIVE_INFINITY;
    @Unique private class_1297 tordavio$recentLivingMount = null;
    /**
     * Counts down from 20 after leaving a class_1308 mount; while it is above 0, that mount is
     * handed to the impact as protected.
     */
    @Unique private int tordavio$mountProtectionTicks = 0;
    @Unique private final LandingImpactGate tordavio$landingImpactGate = new LandingImpactGate();

    @Inject(method = "method_5773", at = @At("HEAD"))
    private void tordavio$captureAirborneState(CallbackInfo ci) {
        class_3222 self = (class_3222)(Object)this;
        class_1297 vehicle = self.method_5854();
        if (vehicle instanceof class_1308) {
            tordavio$recentLivingMount = vehicle;
            tordavio$mountProtectionTicks = 20;
        } else if (tordavio$mountProtectionTicks > 0) {
            --tordavio$mountProtectionTicks;
            if (tordavio$mountProtectionTicks <= 0) {
                tordavio$recentLivingMount = null;
            }
        }

        if (!self.method_24828()) {
            // The peak restarts at takeoff, or when no finite peak exists, so heights from an
            // earlier fall are not carried over.
            if (tordavio$wasOnGround || !Double.isFinite(tordavio$highestAirborneY)) {
                tordavio$highestAirborneY = self.method_23318();
            }
            tordavio$highestAirborneY = Math.max(tordavio$highestAirborneY, self.method_23318());
            tordavio$fastestDownwardVelocity = Math.min(tordavio$fastestDownwardVelocity, self.method_18798().field_1351);
        }
    }

    @Inject(method = "method_5773", at = @At("TAIL"))
    private void tordavio$detectLanding(CallbackInfo ci) {
        class_3222 self = (class_3222)(Object)this;
        boolean onGroundNow = self.method_24828();

        if (!onGroundNow) {
            if (tordavio$wasOnGround || !Double.isFinite(tordavio$highestAirborneY)) {
                tordavio$highestAirborneY = self.method_23318();
            }
            tordavio$highestAirborneY = Math.max(tordavio$highestAirborneY, self.method_23318());
            tordavio$fastestDownwardVelocity = Math.min(tordavio$fastestDownwardVelocity, self.method_18798().field_1351);
        }

        boolean justLanded = onGroundNow && !tordavio$wasOnGround;
        if (justLanded) {
            // The drop is the peak minus the current Y, never negative. For example, a peak of 80
            // and a landing at 70 give a drop of 10.
            double drop = Double.isFinite(tordavio$highestAirborneY) ? Math.max(0.0D, tordavio$highestAirborneY - self.method_23318()) : 0.0D;
            class_1297 protectedMount = tordavio$mountProtectionTicks > 0 ? tordavio$recentLivingMount : null;
            if (tordavio$landingImpactGate.canTrigger()) {
                boolean triggered = LandingImpactManager.impact(
                        self,
                        tordavio$fastestDownwardVelocity,
                        drop,
                        protectedMount
                );
                if (triggered) {
                    tordavio$landingImpactGate.onImpactTriggered();
                }
            }
            // The state is cleared on every landing, whether or not the impact fired.
            tordavio$recentLivingMount = null;
            tordavio$mountProtectionTicks = 0;
            tordavio$fastestDownwardVelocity = 0.0D;
            tordavio$highestAirborneY = Double.NEGATIVE_INFINITY;
        }

        if (!onGroundNow && tordavio$wasOnGround) {
            // At takeoff, an upward velocity is recorded as 0, so only downward motion counts.
            tordavio$fastestDownwardVelocity = Math.min(0.0D, self.method_18798().field_1351);
            tordavio$highestAirborneY = self.method_23318();
        }

        // The gate is ticked after the landing check, and wasOnGround is updated last so the next
        // tick compares against this tick's ground state.
        tordavio$landingImpactGate.tick(onGroundNow, justLanded);
        tordavio$wasOnGround = onGroundNow;
    }
}
