/*
 * Singleton BiFunction the presenter passes to combineLatest to turn the activation code and
 * license plate texts into the done button's enabled state.
 */
package com.belnevio.navi.main.activation;

// Yields true only when both texts are non-empty.
final class NonEmptyPairChecker<T1, T2, R> implements io.reactivex.functions.BiFunction {
    public static final NonEmptyPairChecker INSTANCE;

    @Override
    public Object apply(Object first, Object second) {
        // Both inputs are cast to String, matching the two String subjects from the view.
        return bothNotEmpty((String) first, (String) second);
    }

    public final boolean bothNotEmpty(String t1, String t2) {
        boolean firstNotEmpty = t1.length() > 0;

        boolean result = false;
        // The second length is checked only when the first is non-empty; e.g. ("A1", "") gives
        // false and ("A1", "7") gives true.
        if (firstNotEmpty && t2.length() > 0) {
            result = true;
        }

        return result;
    }

    NonEmptyPairChecker() {
    }

    static {
        NonEmptyPairChecker instance = new NonEmptyPairChecker();
        INSTANCE = instance;
    }
}
