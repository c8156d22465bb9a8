package com.belnevio.navi.base.storage;

/**
 * Database root with one DAO accessor per table group. DatabaseFactory builds it under
 * DatabaseHolder's name, and DatabaseHolder shares it.
 */
public abstract class Cassandra extends android.arch.b.b.f {
    public abstract PaymentQueryDao getPaymentQueryDao();

    public abstract PaymentWriteDao getPaymentWriteDao();

    public abstract LogQueryDao getLogQueryDao();

    public abstract LogWriteDao getLogWriteDao();

    public abstract TripQueryDao getCurrentTripDao();

    public abstract TripWriteDao getCurrentTripInsertDao();

    public abstract DriverDao.DriverQueryDao getDriverDao();

    public abstract DriverDao.DriverInsertDao getDriverInsertDao();

    public abstract CardDao.CardWriteDao getCardWriteDao();

    public abstract CardDao.CardReadDao getCardReadDao();

    public abstract CreditPaymentWriteDao getCreditPaymentWriteDao();

    public abstract CreditPaymentQueryDao getCreditPaymentQueryDao();

    public abstract CashPaymentWriteDao getCashPaymentWriteDao();

    public abstract CashPaymentQueryDao getCashPaymentQueryDao();

    public abstract ExpectedPaymentWriteDao getExpectedPaymentWriteDao();

    public abstract ExpectedPaymentQueryDao getExpectedPaymentQueryDao();


    public abstract GiftCardWriteDao getGiftCardWriteDao();

    public abstract GiftCardQueryDao getGiftCardQueryDao();

    public abstract GiftPaymentQueryDao getGiftPaymentQueryDao();

    public abstract GiftPaymentWriteDao getGiftPaymentWriteDao();
}
