/*
 * Inserts gift payments through Room, binding each GiftPayment's fields to an insert-or-replace
 * statement inside a transaction so a failed insert is rolled back.
 */
package com.belnevio.navi.base.storage;

@SuppressWarnings("all")
public class RoomGiftPaymentWriteDao implements GiftPaymentDao.GiftPaymentWriteDao {
  private final android.arch.persistence.room.RoomDatabase __db;

  private final android.arch.persistence.room.EntityInsertionAdapter __insertionAdapterOfGiftPayment;

  public RoomGiftPaymentWriteDao(android.arch.persistence.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGiftPayment = new android.arch.persistence.room.EntityInsertionAdapter<GiftPayment>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns the default id 0 into NULL, so a payment never given an id is stored
        // without one of its own, while a nonzero id is written as given and may replace a
        // clashing row under OR REPLACE.
        return "INSERT OR REPLACE INTO `gift_payments`(`id`,`tripId`,`cardNumber`,`expirationDate`,`amount`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, GiftPayment value) {
        stmt.bindLong(1, value.getId());
        // Absent strings are bound with bindNull rather than bindString, storing SQL NULL.
        if (value.getTripId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTripId());
        }
        if (value.getCardNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCardNumber());
        }
        if (value.getExpirationDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExpirationDate());
        }
        stmt.bindLong(5, value.getAmount());
      }
    };
  }

  @Override
  public void insert(GiftPayment payment) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfGiftPayment.insert(payment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
