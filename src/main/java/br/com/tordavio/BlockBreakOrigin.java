/*
 * Records where a silent block break came from. Only GIANT_TOOL_MINING reports countsForGrowth as
 * true.
 */
package br.com.tordavio;

public enum BlockBreakOrigin {
    GIANT_TOOL_MINING(true),
    SWORD_IMPACT(false),
    ARROW_IMPACT(false),
    LANDING_IMPACT(false),
    OTHER(false);

    private final boolean countsForGrowth;

    BlockBreakOrigin(boolean countsForGrowth) {
        this.countsForGrowth = countsForGrowth;
    }

    public boolean countsForGrowth() {
        return countsForGrowth;
    }
}
