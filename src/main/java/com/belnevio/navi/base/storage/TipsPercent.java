/*
 * Tip choices, each carrying a fixed fraction, where TWENTY holds 0.2; CUSTOM holds -1.0 instead
 * of a fraction.
 */
package com.belnevio.navi.base.storage;

public enum TipsPercent {
    TWENTY(0.2d),
    TWENTY_FIVE(0.25d),
    NO_TIP(0.0d),
    CUSTOM(-1.0d);

    private final double percent;

    TipsPercent(double percent) {
        this.percent = percent;
    }

    public final double getPercent() {
        return this.percent;
    }
}
