/*
 * Counts a cooldown progress as full only at 1.0 or above, so 0.999 is not charged.
 */
package br.com.tordavio;

public final class SwordChargeMath {

    private SwordChargeMath() {
    }

    public static boolean isFullyCharged(float cooldownProgress) {
        return cooldownProgress >= 1.0f;
    }
}
