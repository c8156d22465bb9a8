/*
 * Holds one payment made with a card during a trip; the id stays 0 until setId is called, which
 * the read DAOs do with the stored row id after building the object.
 */
package com.belnevio.navi.base.storage;

public final class GiftPayment {
	private long id;
	private String tripId;
	private String cardNumber;
	private String expirationDate;
	private final int amount;

	public GiftPayment(String tripId,
					   String cardNumber,
					   String expirationDate,
					   int amount) {
		super();
		this.tripId = tripId;
		this.cardNumber = cardNumber;
		this.expirationDate = expirationDate;
		this.amount = amount;
	}

	public final long getId() {
		return id;
	}

	public final void setId(long id) {
		this.id = id;
	}

	public final String getTripId() {
		return tripId;
	}

	public final String getCardNumber() {
		return cardNumber;
	}

	public final String getExpirationDate() {
		return expirationDate;
	}

	public final int getAmount() {
		return amount;
	}
}
