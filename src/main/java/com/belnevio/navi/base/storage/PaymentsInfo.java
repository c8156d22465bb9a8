/*
 * Mutable holder for one trip's credit, gift and cash payment lists, filled in step by step by the
 * payment applier functions. Getters return the stored list references, and setters replace those
 * references after rejecting null.
 */
package com.belnevio.navi.base.storage;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentsInfo {
    private List<CreditPayment> creditPayments;
    private List<GiftPayment> giftPayments;
    private List<CashPayment> cashPayments;

    public PaymentsInfo() {
        // Mask 7 sets bits 1, 2 and 4, so all three lists start as new empty ArrayLists.
        this(null, null, null, 7, null);
    }

    public PaymentsInfo(List<CreditPayment> creditPayments, List<GiftPayment> giftPayments, List<CashPayment> cashPayments) {
        Intrinsics.checkParameterIsNotNull(creditPayments, "creditPayments");
        Intrinsics.checkParameterIsNotNull(giftPayments, "giftPayments");
        Intrinsics.checkParameterIsNotNull(cashPayments, "cashPayments");
        this.creditPayments = creditPayments;
        this.giftPayments = giftPayments;
        this.cashPayments = cashPayments;
    }

    /**
     * Bit 1 replaces creditPayments, bit 2 giftPayments and bit 4 cashPayments with a new empty
     * ArrayList and ignores that argument. For example, mask 5 creates fresh credit and cash lists
     * but keeps the given gift list, which must then be non-null.
     */
    public PaymentsInfo(List creditPayments, List giftPayments, List cashPayments, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (List) (new ArrayList()) : creditPayments, (mask & 2) != 0 ? (List) (new ArrayList()) : giftPayments, (mask & 4) != 0 ? (List) (new ArrayList()) : cashPayments);
    }

    public final List<CreditPayment> getCreditPayments() {
        return this.creditPayments;
    }

    public final void setCreditPayments(List<CreditPayment> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.creditPayments = list;
    }

    public final List<GiftPayment> getGiftPayments() {
        return this.giftPayments;
    }

    public final void setGiftPayments(List<GiftPayment> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.giftPayments = list;
    }

    public final List<CashPayment> getCashPayments() {
        return this.cashPayments;
    }

    public final void setCashPayments(List<CashPayment> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.cashPayments = list;
    }
}
