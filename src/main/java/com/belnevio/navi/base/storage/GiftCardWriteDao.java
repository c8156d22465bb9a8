package com.belnevio.navi.base.storage;

@SuppressWarnings("all")
public class GiftCardWriteDao implements GiftCardDao.GiftCardDaoWriter {
  private final android.arch.b.b.f __db;

  private final android.arch.b.b.c __insertionAdapterOfGiftCard;

  private final CardTypeConverter __cardTypeConverter = new CardTypeConverter();

  private final android.arch.b.b.j __deleteCurrentTripStatement;

  public GiftCardWriteDao(android.arch.b.b.f __db) {
    this.__db = __db;
    this.__insertionAdapterOfGiftCard = new android.arch.b.b.c<GiftCard>(__db) {
      @Override
      public String a() {
        // With OR REPLACE, a row that clashes on a unique key is overwritten instead of rejected.
        return "INSERT OR REPLACE INTO `gift_card`(`tripId`,`cardType`,`authorized`,`balance`,`cardNumber`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void a(android.arch.b.a.f statement, GiftCard value) {
        if (value.getTripId() == null) {
          statement.a(1);
        } else {
          statement.a(1, value.getTripId());
        }
        // The card type is stored as its ordinal, so MJM is stored as 1.
        statement.a(2, __cardTypeConverter.toOrdinal(value.getCardType()));
        statement.a(3, value.isAuthorized() ? 1 : 0);
        statement.a(4, value.getBalance());
        if (value.getCardNumber() == null) {
          statement.a(5);
        } else {
          statement.a(5, value.getCardNumber());
        }
      }
    };
    this.__deleteCurrentTripStatement = new android.arch.b.b.j(__db) {
      @Override
      public String a() {
        // Deletes only the cards of the trip with the latest date. If current_trip_table is empty,
        // the subquery yields NULL and nothing is deleted.
        final String _query = "DELETE FROM gift_card WHERE tripId = (SELECT tripId FROM current_trip_table ORDER BY date DESC LIMIT 1)";
        return _query;
      }
    };
  }

  @Override
  public void insert(GiftCard card) {
    __db.g();
    try {
      __insertionAdapterOfGiftCard.a(card);
      __db.i();
    } finally {
      // h() runs even when the insert throws.
      __db.h();
    }
  }

  @Override
  public void deleteAll() {
    final android.arch.b.a.f _stmt = __deleteCurrentTripStatement.c();
    __db.g();
    try {
      _stmt.a();
      __db.i();
    } finally {
      __db.h();
      // The statement is handed back after h(), on failure as well.
      __deleteCurrentTripStatement.a(_stmt);
    }
  }
}
