/*
 * Backs the gift payment screen with three storages. Gift cards are added through the gift card
 * store, and submitted payments go to the gift payment writer. The total amount is read from the
 * actual payment reader. The only state is the approved flag, which createCompletable sets from
 * the store's current gift card check and isApproved reads back.
 */
package com.belnevio.navi.main.payment.gift;

import io.reactivex.Completable;
import io.reactivex.Single;

import com.belnevio.navi.base.storage.ActualPaymentDao;
import com.belnevio.navi.base.storage.CardType;
import com.belnevio.navi.base.storage.GiftCardStorage;
import com.belnevio.navi.base.storage.GiftPaymentStorage;

public final class GiftPaymentInteractor implements GiftPaymentContract.Interactor {
    private boolean approved;
    private final ActualPaymentDao.ActualPaymentReadDao actualPaymentStorage;
    private final GiftCardStorage.GiftCardStore giftCardStorage;
    private final GiftPaymentStorage.GiftPaymentWriter giftPaymentStorage;

    public GiftPaymentInteractor(GiftCardStorage.GiftCardStore giftCardStore, GiftPaymentStorage.GiftPaymentWriter giftPaymentWriter, ActualPaymentDao.ActualPaymentReadDao actualPaymentReadDao) {
        this.giftCardStorage = giftCardStore;
        this.giftPaymentStorage = giftPaymentWriter;
        this.actualPaymentStorage = actualPaymentReadDao;
    }

    /**
     * Stores whether a gift card is present as the approval state.
     */
    @Override
    public Completable createCompletable() {
        // The flag is set as a side effect of the store's Single, and ignoreElement then drops the
        // value. Until a subscriber lets that Single succeed, isApproved() returns false.
        return this.giftCardStorage.isCurrentGiftCardPresent().doOnSuccess(new io.reactivex.functions.Consumer<Boolean>() {
            @Override
            public final void accept(Boolean present) {
                approved = present.booleanValue();
            }
        }).ignoreElement();
    }

    @Override
    public Completable addGiftCard(CardType cardType, String cardNumber, boolean isAuthorized, int balance) {
        return this.giftCardStorage.addGiftCard(cardType, cardNumber, isAuthorized, balance);
    }

    @Override
    public Completable submitGiftCard(String cardNumber, String expirationDate, int amount) {
        return this.giftPaymentStorage.addPayment(cardNumber, expirationDate, amount);
    }

    @Override
    public boolean isApproved() {
        return this.approved;
    }

    @Override
    public Single<Integer> observeActualPayment() {
        return this.actualPaymentStorage.getTotalAmount();
    }

    @Override
    public void clear() {
        // Forwards to the contract default, which cancels through CompletableDefaults.
        InteractorDefaults.clearInteractor(this);
    }
}
