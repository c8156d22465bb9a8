/*
 * Payment kinds stored by ordinal through PaymentMethodConverter: CREDIT 0, GIFT 1, CASH 2,
 * UNDEFINED 3. The order must not change once values are saved.
 */
package com.belnevio.navi.base.storage;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum PaymentMethod {
    CREDIT,
    GIFT,
    CASH,
    UNDEFINED;

    public static final Companion Companion;

    static {
        Companion = new Companion(null);
    }

    public static final class Companion {
        private Companion() { }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
