/*
 * Writes gift card rows through Room: inserts bind a GiftCard into an insert-or-replace statement,
 * and the delete removes the cards tied to the newest trip, each inside its own transaction.
 */
package com.belnevio.navi.base.storage;

@SuppressWarnings("all")
public class GiftCardWriteDao implements GiftCardDao.GiftCardDaoWriter {
  private final android.arch.persistence.room.RoomDatabase __db;

  private final android.arch.persistence.room.EntityInsertionAdapter __insertionAdapterOfGiftCard;

  private final CardTypeConverter __cardTypeConverter = new CardTypeConverter();

  private final android.arch.persistence.room.SharedSQLiteStatement __deleteCurrentTripStatement;

  public GiftCardWriteDao(android.arch.persistence.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGiftCard = new android.arch.persistence.room.EntityInsertionAdapter<GiftCard>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row clashing on a unique key is swapped for the new one instead of
        // failing.
        return "INSERT OR REPLACE INTO `gift_card`(`tripId`,`type`,`isAuthorized`,`cardBalance`,`cardNumber`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement statement, GiftCard value) {
        if (value.getTripId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getTripId());
        }
        // The type is stored as its enum ordinal, so CARD_ONE is 0, MJM 1 and MJM_DART 2;
        // reordering the enum changes what stored rows mean.
        statement.bindLong(2, __cardTypeConverter.toOrdinal(value.getType()));
        // SQLite has no boolean type, so the flag is written as 1 or 0.
        statement.bindLong(3, value.isAuthorized() ? 1 : 0);
        statement.bindLong(4, value.getCardBalance());
        if (value.getCardNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCardNumber());
        }
      }
    };
    this.__deleteCurrentTripStatement = new android.arch.persistence.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery picks the tripId of the current_trip_table row with the latest date; with
        // an empty table it yields NULL, tripId = NULL matches nothing, and no card is deleted.
        final String _query = "DELETE FROM gift_card WHERE tripId = (SELECT tripId FROM current_trip_table ORDER BY date DESC LIMIT 1)";
        return _query;
      }
    };
  }

  @Override
  public void insert(GiftCard card) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfGiftCard.insert(card);
      // Reached only if the insert did not throw; without it endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction() runs even when the insert throws.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __deleteCurrentTripStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is handed back after endTransaction(), on failure as well.
      __deleteCurrentTripStatement.release(_stmt);
    }
  }
}
