/*
 * Room database declaration. Room generates the concrete class, which DatabaseFactory builds under
 * DatabaseHolder's name. Each abstract getter exposes one DAO interface, mostly as read and write
 * pairs.
 */
package com.belnevio.navi.base.storage;

public abstract class Cassandra extends android.arch.persistence.room.RoomDatabase {
    public abstract TripDaos.TripReadDao getTripReadDao();

    public abstract TripDaos.TripWriteDao getTripWriteDao();

    public abstract LogDao.LogReadDao getLogReadDao();

    public abstract LogDao.LogWriteDao getLogWriteDao();

    /**
     * The read side of current_trip_table is the interface that CurrentTripDaoImpl implements. The
     * write side, from the getter below, is the interface that CurrentTripInsertDaoImpl
     * implements.
     */
    public abstract CurrentTripDao.TripReadDao getCurrentTripDao();

    public abstract CurrentTripDao.TripWriteDao getCurrentTripInsertDao();

    /**
     * Driver queries use the interface that DriverQueryDaoImpl implements.
     */
    public abstract DriverDao.DriverQueryDao getDriverDao();

    public abstract DriverDao.DriverInsertDao getDriverInsertDao();

    public abstract ActualPaymentDaos.WriteDao getActualPaymentWriteDao();

    public abstract ActualPaymentDaos.ReadDao getActualPaymentReadDao();

    public abstract CreditPaymentDao.CreditPaymentWriteDao getCreditPaymentWriteDao();

    public abstract CreditPaymentDao.CreditPaymentReadDao getCreditPaymentReadDao();

    public abstract CashPaymentContracts.CashPaymentWriteDao getCashPaymentWriteDao();

    public abstract CashPaymentContracts.CashPaymentReadDao getCashPaymentReadDao();

    public abstract ExpectedPaymentDao.ExpectedPaymentDaoWriter getExpectedPaymentWriteDao();

    public abstract ExpectedPaymentDao.ExpectedPaymentDaoReader getExpectedPaymentReadDao();


    public abstract GiftCardDao.GiftCardDaoWriter getGiftCardDaoWriter();

    public abstract GiftCardDao.GiftCardDaoReader getGiftCardDaoReader();

    public abstract GiftPaymentDao.GiftPaymentReadDao getGiftPaymentReadDao();

    public abstract GiftPaymentDao.GiftPaymentWriteDao getGiftPaymentWriteDao();
}
