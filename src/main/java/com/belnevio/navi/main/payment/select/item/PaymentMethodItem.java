/*
 * Holds the display data for one payment-method row, a label and a drawable resource id, together
 * with the PaymentMethod it stands for. Because the method travels with the item, the item given
 * to the row's click listener carries it too. All fields are final and set once in the
 * constructor.
 */
package com.belnevio.navi.main.payment.select.item;

import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.storage.PaymentMethod;

public final class PaymentMethodItem {
    private final String name;
    private final int iconRes;
    private final PaymentMethod method;

    public PaymentMethodItem(String name, int iconRes, PaymentMethod method) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(method, "method");
        this.name = name;
        this.iconRes = iconRes;
        this.method = method;
    }

    public final String getName() {
        return this.name;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final PaymentMethod getMethod() {
        return this.method;
    }
}
