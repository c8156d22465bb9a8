/*
 * Stores TipsPercent by ordinal: TWENTY 0, TWENTY_FIVE 1, NO_TIP 2, CUSTOM 3. Any other int throws
 * ArrayIndexOutOfBoundsException on the way back.
 */
package com.belnevio.navi.base.storage;

import kotlin.jvm.internal.Intrinsics;

public final class TipsPercentConverter {

    public final int fromTipsPercent(TipsPercent tipsPercent) {
        Intrinsics.checkParameterIsNotNull(tipsPercent, "tipsPercent");
        return tipsPercent.ordinal();
    }

    public final TipsPercent toTipsPercent(int i) {
        return TipsPercent.values()[i];
    }
}
