/*
 * Maps a gift-payment list to true when it holds at least one payment and to false when it is
 * empty; it transforms values rather than dropping them, so every input yields a Boolean.
 */
package com.belnevio.navi.base.storage;

import io.reactivex.functions.Function;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

final class NonEmptyGiftFilter<T, R> implements Function<T, R> {
    public static final NonEmptyGiftFilter INSTANCE = new NonEmptyGiftFilter();

    NonEmptyGiftFilter() {
    }

    @Override
    public Object apply(Object o) {
        return hasItems((List) o);
    }

    public final boolean hasItems(List<GiftPayment> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return !it.isEmpty();
    }
}
