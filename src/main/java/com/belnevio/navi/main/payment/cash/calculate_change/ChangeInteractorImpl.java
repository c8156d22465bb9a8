/*
 * Backs the change screen with the actual-payment storage. Reading takes the latest stored payment
 * and maps it to its integer value through AmountMapper. Saving writes the new cash amount through
 * updateCashAmount. Both clear methods delegate to the contract's default helpers.
 */
package com.belnevio.navi.main.payment.cash.calculate_change;

import io.reactivex.Single;

import com.belnevio.navi.base.storage.ActualPaymentDao;

public final class ChangeInteractorImpl implements CalculateChangeContract.ChangeInteractor {
    private final ActualPaymentDao.ActualPaymentDaoCombined actualPaymentStorage;

    public ChangeInteractorImpl(ActualPaymentDao.ActualPaymentDaoCombined actualPaymentStorage) {
        this.actualPaymentStorage = actualPaymentStorage;
    }

    @Override
    public io.reactivex.Completable createCompletable() {
        return CalculateChangeContract.ChangeInteractor.DefaultImpls.clearAsync(this);
    }

    @Override
    public io.reactivex.Completable saveChange(int cashAmount) {
        return actualPaymentStorage.updateCashAmount(cashAmount);
    }

    @Override
    public Single<Integer> observeCashAmount() {
        // getLatest gives a Single here, so each call yields one value rather than a stream of
        // updates.
        return actualPaymentStorage.getLatest().map(AmountMapper.INSTANCE);
    }

    @Override
    public void clear() {
        CalculateChangeContract.ChangeInteractor.DefaultImpls.clear(this);
    }
}
