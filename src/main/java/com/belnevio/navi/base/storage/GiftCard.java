/*
 * Holds one gift card tied to a trip: its type, number, authorization flag and balance. The values
 * are fixed at construction and exposed only through getters.
 */
package com.belnevio.navi.base.storage;

public final class GiftCard {

  private String tripId;

  private CardType type;

  private String cardNumber;

  private boolean isAuthorized ;

  /**
   * An int with no range check; any value, negative included, is accepted.
   */
  private int cardBalance;

  /**
   * tripId, type and cardNumber must be non-null or the constructor throws. isAuthorized and
   * cardBalance take any value.
   */
  public GiftCard(String tripId, CardType type, String cardNumber, boolean isAuthorized, int cardBalance) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(tripId, "tripId");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(type, "type");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(cardNumber, "cardNumber");
    this.tripId = tripId;
    this.type = type;
    this.cardNumber = cardNumber;
    this.isAuthorized = isAuthorized;
    this.cardBalance = cardBalance;
  }

  public final String getTripId() {
    return this.tripId;
  }

  public final CardType getType() {
    return this.type;
  }

  public final String getCardNumber() {
    return this.cardNumber;
  }

  public final boolean isAuthorized() {
    return this.isAuthorized;
  }

  public final int getCardBalance() {
    return this.cardBalance;
  }
}
