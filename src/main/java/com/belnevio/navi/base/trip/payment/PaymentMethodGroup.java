/*
 * A PaymentMethod that also carries a status string, a count and a list of PaymentSummary entries.
 * status and payments must be non-null, while count is stored as given and is not tied to the list
 * size. setCount and setStatus change the group after construction. getPayments returns the stored
 * list itself, so changes made through it show in the group.
 */
package com.belnevio.navi.base.trip.payment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PaymentMethodGroup extends PaymentMethod {
    private int count;
    private List<PaymentSummary> payments;
    private String status;

    public PaymentMethodGroup(String label, boolean enabled, String detail, String status, int count, List<PaymentSummary> payments) {
        super(label, enabled, detail);
        Intrinsics.checkParameterIsNotNull(status, "status");
        Intrinsics.checkParameterIsNotNull(payments, "payments");
        this.status = status;
        this.count = count;
        this.payments = payments;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setStatus(String status) {
        // "<set-?>" is the parameter name reported when status is null.
        Intrinsics.checkParameterIsNotNull(status, "<set-?>");
        this.status = status;
    }

    // Each bit set in mask replaces the matching value with its default.
    public PaymentMethodGroup(String label, boolean enabled, String detail, String status, int count, List payments, int mask, DefaultConstructorMarker marker) {
        // Bits map to 1 label, 4 detail, 8 status, 16 count and 32 payments. For example, mask 40
        // (8+32) yields an empty status and an empty list and keeps the rest.
        this(withDefaults(label, detail, status, count, payments, mask), enabled);
    }

    private PaymentMethodGroup(Object[] values, boolean enabled) {
        // values[3] is unboxed to int, and the list cast is unchecked.
        this((String) values[0], enabled, (String) values[1], (String) values[2], (Integer) values[3], (List<PaymentSummary>) values[4]);
    }

    private static Object[] withDefaults(String label, String detail, String status, int count, List payments, int mask) {
        if ((mask & 1) != 0) {
            label = "";
        }
        if ((mask & 4) != 0) {
            detail = "";
        }
        if ((mask & 8) != 0) {
            status = "";
        }
        if ((mask & 16) != 0) {
            count = 0;
        }
        if ((mask & 32) != 0) {
            // A fresh ArrayList is built on each call, so defaulted groups never share one list.
            payments = new ArrayList();
        }
        return new Object[] {label, detail, status, count, payments};
    }

    public final List<PaymentSummary> getPayments() {
        return this.payments;
    }
}
