package com.belnevio.navi.base.storage;

@SuppressWarnings("all")
public class RoomGiftPaymentWriteDao implements GiftPaymentDao.GiftPaymentWriteDao {
  private final android.arch.b.b.f __db;

  private final android.arch.b.b.c __insertionAdapterOfGiftPayment;

  public RoomGiftPaymentWriteDao(android.arch.b.b.f __db) {
    this.__db = __db;
    this.__insertionAdapterOfGiftPayment = new android.arch.b.b.c<GiftPayment>(__db) {
      @Override
      public String a() {
        // nullif turns an id of 0 into NULL, so an unsaved payment is inserted without an explicit
        // id. OR REPLACE overwrites a row that clashes on a unique key.
        return "INSERT OR REPLACE INTO `gift_payments`(`id`,`tripId`,`cardNumber`,`expirationDate`,`amount`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void a(android.arch.b.a.f stmt, GiftPayment value) {
        // Binding indexes 1 to 5 follow the column order in the SQL above. Reordering either one
        // breaks the mapping.
        stmt.a(1, value.getId());
        if (value.getTripId() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getTripId());
        }
        if (value.getCardNumber() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getCardNumber());
        }
        if (value.getExpirationDate() == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.getExpirationDate());
        }
        stmt.a(5, value.getAmount());
      }
    };
  }

  @Override
  public void insert(GiftPayment payment) {
    __db.g();
    try {
      __insertionAdapterOfGiftPayment.a(payment);
      __db.i();
    } finally {
      __db.h();
    }
  }
}
