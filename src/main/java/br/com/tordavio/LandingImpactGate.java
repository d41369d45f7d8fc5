/*
 * Stops repeated landing impacts. After onImpactTriggered, canTrigger stays false until tick sees
 * two consecutive grounded ticks that are not the landing tick; any airborne or just-landed tick
 * restarts the count.
 */
package br.com.tordavio;

public final class LandingImpactGate {
    private static final int STABLE_GROUND_TICKS_TO_REARM = 2;

    private boolean lockedAfterImpact;
    private int stableGroundTicks;

    public boolean canTrigger() {
        return !lockedAfterImpact;
    }

    public boolean isLocked() {
        return lockedAfterImpact;
    }

    public void onImpactTriggered() {
        this.lockedAfterImpact = true;
        this.stableGroundTicks = 0;
    }

    public void tick(boolean onGround, boolean justLanded) {
        if (!lockedAfterImpact) {
            stableGroundTicks = 0;
            return;
        }

        if (onGround && !justLanded) {
            stableGroundTicks++;
            if (stableGroundTicks >= STABLE_GROUND_TICKS_TO_REARM) {
                lockedAfterImpact = false;
                stableGroundTicks = 0;
            }
            return;
        }

        stableGroundTicks = 0;
    }
}
