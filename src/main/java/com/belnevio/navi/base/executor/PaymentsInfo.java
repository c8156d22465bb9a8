/*
 * Holds a mutable summary of a trip's payments: lists of credit, gift and cash payments, plus a
 * total count that is stored separately rather than derived from them.
 * ExecutorStorageImpl.getPaymentsInfo creates one with all defaults, sets the three lists from
 * storage and then sets the count. The main constructor and the list setters reject null, so every
 * way of building one leaves non-null lists.
 */
package com.belnevio.navi.base.executor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.storage.CashPayment;
import com.belnevio.navi.base.storage.CreditPayment;
import com.belnevio.navi.base.storage.GiftPayment;

import java.util.ArrayList;
import java.util.List;

public final class PaymentsInfo {

    /**
     * Only setTotalCount changes this value. Replacing a list does not update it, so callers must
     * set the count again afterwards.
     */
    private int totalCount;
    private List<CreditPayment> creditPayments;
    private List<GiftPayment> giftPayments;
    private List<CashPayment> cashPayments;

    public final int getTotalCount() {
        return totalCount;
    }

    public final void setTotalCount(int i) {
        this.totalCount = i;
    }

    public final void setCreditPayments(List<CreditPayment> list) {
        // The list is stored by reference, so later changes to the caller's list show through the
        // getter.
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.creditPayments = list;
    }

    public final List<CreditPayment> getCreditPayments() {
        return creditPayments;
    }

    public final void setGiftPayments(List<GiftPayment> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.giftPayments = list;
    }

    public final List<GiftPayment> getGiftPayments() {
        return giftPayments;
    }

    public final void setCashPayments(List<CashPayment> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.cashPayments = list;
    }

    public final List<CashPayment> getCashPayments() {
        return cashPayments;
    }

    /**
     * This is the same as passing mask 15: a count of 0 and three new empty ArrayLists.
     */
    public PaymentsInfo() {
        this(0, null, null, null, 15, null);
    }

    /**
     * Null lists throw here, and totalCount is taken as given even when it differs from the list
     * sizes.
     */
    public PaymentsInfo(int totalCount, List<CreditPayment> creditPayments, List<GiftPayment> giftPayments, List<CashPayment> cashPayments) {
        Intrinsics.checkParameterIsNotNull(creditPayments, "creditPayments");
        Intrinsics.checkParameterIsNotNull(giftPayments, "giftPayments");
        Intrinsics.checkParameterIsNotNull(cashPayments, "cashPayments");
        this.totalCount = totalCount;
        this.creditPayments = creditPayments;
        this.giftPayments = giftPayments;
        this.cashPayments = cashPayments;
    }

    // Kotlin default-arguments constructor: each set bit of the mask takes the default value.
    public PaymentsInfo(int totalCount, List creditPayments, List giftPayments, List cashPayments, int mask, DefaultConstructorMarker marker) {
        // Example: mask 15 sets bits 0 to 3, so all four defaults apply; mask 6 keeps totalCount and cashPayments
        // but gives new empty credit and gift lists.
        this((mask & 1) != 0 ? 0 : totalCount, (mask & 2) != 0 ? (List) new ArrayList<CreditPayment>() : creditPayments, (mask & 4) != 0 ? (List) new ArrayList<GiftPayment>() : giftPayments, (mask & 8) != 0 ? (List) new ArrayList<CashPayment>() : cashPayments);
    }
}
