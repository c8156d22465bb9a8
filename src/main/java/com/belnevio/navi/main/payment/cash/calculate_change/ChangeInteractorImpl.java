package com.belnevio.navi.main.payment.cash.calculate_change;

import a.a.o;

import com.belnevio.navi.base.storage.ActualPaymentDao;

/**
 * Thin adapter over payment storage. It keeps no state beyond the storage reference.
 */
public final class ChangeInteractorImpl implements CalculateChangeContract.ChangeInteractor {
    private final ActualPaymentDao.ActualPaymentDaoCombined actualPaymentStorage;

    public ChangeInteractorImpl(ActualPaymentDao.ActualPaymentDaoCombined actualPaymentStorage) {
        this.actualPaymentStorage = actualPaymentStorage;
    }

    @Override
    public a.a.a_2 clearAsync() {
        return CalculateChangeContract.ChangeInteractor.DefaultImpls.clearAsync(this);
    }

    @Override
    public a.a.a_2 saveChange(int cashAmount) {
        return actualPaymentStorage.saveCashAmount(cashAmount);
    }

    @Override
    public o<Integer> observeCashAmount() {
        // Maps each stored payment record to its cash amount alone and drops the other fields.
        return actualPaymentStorage.getActualPayment().d(AmountMapper.INSTANCE);
    }

    @Override
    public void clear() {
        CalculateChangeContract.ChangeInteractor.DefaultImpls.clear(this);
    }
}
