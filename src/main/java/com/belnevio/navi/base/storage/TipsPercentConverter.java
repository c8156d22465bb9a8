package com.belnevio.navi.base.storage;

import app.jvm.collections.Intrinsics;

public final class TipsPercentConverter {

    public final int fromTipsPercent(TipsPercent tipsPercent) {
        Intrinsics.b(tipsPercent, "tipsPercent");
        // Stores the ordinal, not the percent, so NO_TIP is stored as 2.
        return tipsPercent.ordinal();
    }

    public final TipsPercent toTipsPercent(int i) {
        return TipsPercent.values()[i];
    }
}
