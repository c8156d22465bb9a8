/*
 * Holds one trip's expected payment: tripId, fare, extras, total, tip amount and percent, tax and
 * payment method. The values are set once in the constructor and can only be read through getters.
 */
package com.belnevio.navi.base.storage;

public final class ExpectedPayment {
  private String tripId;
  private int fare;
  private int extras;
  private int total;
  private int tipsAmount;
  /**
   * The expected payment DAOs store this in the database as an int through TipsPercentConverter.
   */
  private TipsPercent tipsPercent;
  private int tax;
  private final PaymentMethod paymentMethod;

  /**
   * tripId, tipsPercent and paymentMethod must be non-null or construction throws. The int amounts
   * are stored as given, with no range checks and no check against one another.
   */
  public ExpectedPayment(String tripId, int fare, int extras, int total, int tipsAmount, TipsPercent tipsPercent,
      int tax, PaymentMethod paymentMethod) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(tripId, "tripId");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(tipsPercent, "tipsPercent");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(paymentMethod, "paymentMethod");
    this.tripId = tripId;
    this.fare = fare;
    this.extras = extras;
    this.total = total;
    this.tipsAmount = tipsAmount;
    this.tipsPercent = tipsPercent;
    this.tax = tax;
    this.paymentMethod = paymentMethod;
  }

  public final String getTripId() {
    return this.tripId;
  }

  public final int getFare() {
    return this.fare;
  }

  public final int getExtras() {
    return this.extras;
  }

  public final int getTotal() {
    return this.total;
  }

  public final int getTipsAmount() {
    return this.tipsAmount;
  }

  public final TipsPercent getTipsPercent() {
    return this.tipsPercent;
  }

  public final int getTax() {
    return this.tax;
  }

  public final PaymentMethod getPaymentMethod() {
    return this.paymentMethod;
  }
}
