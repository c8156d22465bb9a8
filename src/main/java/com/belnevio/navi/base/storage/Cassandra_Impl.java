/*
 * Implements the Room database behind Cassandra with ten tables: the current trip, trips, drivers,
 * expected and actual payments, logs, and cash, credit, gift-payment and gift-card records.
 * createOpenHelper hands Room a delegate that builds the schema on a new database, checks every
 * table against a fixed expected layout after migrations, and registers the open handle with the
 * invalidation tracker. Each DAO getter builds its DAO once, bound to this instance, and caches it
 * in a volatile field, so every caller shares one object. The same table list appears in the drop,
 * create, validation, invalidation and clear steps, and these must change together.
 */
package com.belnevio.navi.base.storage;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import com.belnevio.navi.base.storage.CashPaymentContracts.CashPaymentReadDao;
import com.belnevio.navi.base.storage.CashPaymentContracts.CashPaymentWriteDao;
import com.belnevio.navi.base.storage.CreditPaymentDao.CreditPaymentReadDao;
import com.belnevio.navi.base.storage.CreditPaymentDao.CreditPaymentWriteDao;
import com.belnevio.navi.base.storage.DriverDao.DriverQueryDao;
import com.belnevio.navi.base.storage.DriverDao.DriverInsertDao;
import com.belnevio.navi.base.storage.ExpectedPaymentDao.ExpectedPaymentDaoReader;
import com.belnevio.navi.base.storage.ExpectedPaymentDao.ExpectedPaymentDaoWriter;
import com.belnevio.navi.base.storage.GiftCardDao.GiftCardDaoReader;
import com.belnevio.navi.base.storage.GiftCardDao.GiftCardDaoWriter;
import com.belnevio.navi.base.storage.GiftPaymentDao.GiftPaymentReadDao;
import com.belnevio.navi.base.storage.GiftPaymentDao.GiftPaymentWriteDao;
import com.belnevio.navi.base.storage.LogDao.LogReadDao;
import com.belnevio.navi.base.storage.LogDao.LogWriteDao;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The Room base class calls createOpenHelper and createInvalidationTracker during initialization,
 * and Cassandra declares the DAO getters that are overridden here.
 */
public class Cassandra_Impl extends Cassandra {
  /**
   * Each volatile DAO field starts null and is set at most once, by its getter under
   * synchronized(this). Volatile lets threads that read the field without the lock see the
   * published reference. The fields come in read/write pairs, one pair per table group.
   */
  private volatile CurrentTripDao.TripReadDao tripQueryDao;

  private volatile CurrentTripDao.TripWriteDao tripWriteDao;

  /**
   * This type shares its simple name with the type of tripQueryDao but is nested in TripDaos.
   * getTripReadDao returns this one, while getCurrentTripDao returns the CurrentTripDao one.
   */
  private volatile TripDaos.TripReadDao tripTableReadDao;

  private volatile TripDaos.TripWriteDao tripTableWriteDao;

  private volatile DriverQueryDao driverQueryDao;

  private volatile DriverInsertDao driverWriteDao;

  private volatile LogReadDao logQueryDao;

  private volatile LogWriteDao logWriteDao;

  private volatile ActualPaymentDaos.ReadDao actualPaymentReadDao;

  private volatile ActualPaymentDaos.WriteDao actualPaymentWriteDao;

  private volatile ExpectedPaymentDaoReader expectedPaymentQueryDao;

  private volatile ExpectedPaymentDaoWriter expectedPaymentWriteDao;

  private volatile CashPaymentReadDao cashPaymentQueryDao;

  private volatile CashPaymentWriteDao cashPaymentWriteDao;

  private volatile CreditPaymentReadDao creditPaymentQueryDao;

  private volatile CreditPaymentWriteDao creditPaymentWriteDao;

  private volatile GiftPaymentReadDao giftPaymentQueryDao;

  private volatile GiftPaymentWriteDao giftPaymentWriteDao;

  private volatile GiftCardDaoReader giftCardQueryDao;

  private volatile GiftCardDaoWriter giftCardWriteDao;

  /**
   * Double-checked lazy creation: the unlocked read serves every call after the first, and the
   * lock is taken only while the field is still null.
   */
  @Override
  public GiftPaymentReadDao getGiftPaymentReadDao() {
    if (giftPaymentQueryDao != null) {
      return giftPaymentQueryDao;
    } else {
      // The check is repeated under the lock so that two threads racing past the first check build
      // only one DAO. The second thread finds the field already set and returns the first thread's
      // object.
      synchronized(this) {
        if (giftPaymentQueryDao == null) {
          giftPaymentQueryDao = new RoomGiftPaymentReadDao(this);
        }
        return giftPaymentQueryDao;
      }
    }
  }

  @Override
  public GiftPaymentWriteDao getGiftPaymentWriteDao() {
    if (giftPaymentWriteDao != null) {
      return giftPaymentWriteDao;
    } else {
      synchronized(this) {
        if (giftPaymentWriteDao == null) {
          giftPaymentWriteDao = new RoomGiftPaymentWriteDao(this);
        }
        return giftPaymentWriteDao;
      }
    }
  }

  /**
   * Same pattern for gift cards. The DAO receives this database, so its statements run through
   * this instance's open helper and transactions.
   */
  @Override
  public GiftCardDaoReader getGiftCardDaoReader() {
    if (giftCardQueryDao != null) {
      return giftCardQueryDao;
    } else {
      synchronized(this) {
        if (giftCardQueryDao == null) {
          giftCardQueryDao = new GiftCardReadDao(this);
        }
        return giftCardQueryDao;
      }
    }
  }

  /**
   * All getters lock on the same monitor, this, so first-time creation of different DAOs is
   * serialized even though later reads never block.
   */
  @Override
  public GiftCardDaoWriter getGiftCardDaoWriter() {
    if (giftCardWriteDao != null) {
      return giftCardWriteDao;
    } else {
      synchronized(this) {
        if (giftCardWriteDao == null) {
          giftCardWriteDao = new GiftCardWriteDao(this);
        }
        return giftCardWriteDao;
      }
    }
  }

  /**
   * The returned helper does not open the file by itself. The database is opened on the first
   * getWritableDatabase or getReadableDatabase call, and at that point the callback drives the
   * delegate defined below.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets the schema version to 1. Raising it requires either a migration or a
    // destructive fallback in the configuration, and after a migration validateMigration must
    // still pass.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `current_trip_table`");
        _db.execSQL("DROP TABLE IF EXISTS `trip_table`");
        _db.execSQL("DROP TABLE IF EXISTS `driver_table`");
        _db.execSQL("DROP TABLE IF EXISTS `expected_payment_table`");
        _db.execSQL("DROP TABLE IF EXISTS `actual_payment_table`");
        _db.execSQL("DROP TABLE IF EXISTS `logs_table`");
        _db.execSQL("DROP TABLE IF EXISTS `cash_payment`");
        _db.execSQL("DROP TABLE IF EXISTS `credit_payment`");
        _db.execSQL("DROP TABLE IF EXISTS `gift_payments`");
        _db.execSQL("DROP TABLE IF EXISTS `gift_card`");
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // tripId is the primary key in eight of the ten tables, so those tables hold at most one
        // row per trip. logs_table and gift_payments instead use an auto-incremented id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `current_trip_table` (`tripId` TEXT NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`tripId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trip_table` (`tripId` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`tripId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `driver_table` (`tripId` TEXT NOT NULL, `ref` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `since` TEXT NOT NULL, `imagePath` TEXT NOT NULL, PRIMARY KEY(`tripId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `expected_payment_table` (`tripId` TEXT NOT NULL, `fare` INTEGER NOT NULL, `extras` INTEGER NOT NULL, `total` INTEGER NOT NULL, `tipsAmount` INTEGER NOT NULL, `tipsPercent` INTEGER NOT NULL, `tax` INTEGER NOT NULL, `paymentMethod` INTEGER NOT NULL, PRIMARY KEY(`tripId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `actual_payment_table` (`tripId` TEXT NOT NULL, `cashAmount` INTEGER NOT NULL, PRIMARY KEY(`tripId`))");
        // This is the only table with nullable columns: message, tripId, dispatchTripId,
        // stackTrace and imei may be NULL. Their validation entries pass false for notNull to
        // match.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `logs_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `tag` TEXT NOT NULL, `message` TEXT, `timestamp` INTEGER NOT NULL, `tripId` TEXT, `dispatchTripId` TEXT, `stackTrace` TEXT, `source` TEXT NOT NULL, `imei` TEXT, `environment` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cash_payment` (`tripId` TEXT NOT NULL, `amount` INTEGER NOT NULL, PRIMARY KEY(`tripId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `credit_payment` (`tripId` TEXT NOT NULL, `amount` INTEGER NOT NULL, `lastFourDigits` TEXT NOT NULL, `scheme` TEXT NOT NULL, `transactionId` TEXT NOT NULL, `authCode` TEXT NOT NULL, PRIMARY KEY(`tripId`))");
        // tripId here is required but not unique, so several gift payment rows can belong to one
        // trip.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gift_payments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripId` TEXT NOT NULL, `cardNumber` TEXT NOT NULL, `expirationDate` TEXT NOT NULL, `amount` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gift_card` (`tripId` TEXT NOT NULL, `type` INTEGER NOT NULL, `cardNumber` TEXT NOT NULL, `isAuthorized` INTEGER NOT NULL, `cardBalance` INTEGER NOT NULL, PRIMARY KEY(`tripId`))");
        // room_master_table holds the identity hash that RoomOpenHelper reads and compares with
        // its constructor argument each time the database is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the fixed row instead of failing when it already exists.
        // The quoted string must equal the first hash passed to RoomOpenHelper where this delegate
        // is constructed, or the integrity check fails when the database is opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"41622ccde64a46c4d8e09c59d9898828\")");
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        Cassandra_Impl.this.mDatabase = _db;
        Cassandra_Impl.this.internalInitInvalidationTracker(_db);
        // A null list means there is nothing to call. The loop caches the size and calls the
        // callbacks in list order.
        if (Cassandra_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = Cassandra_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Cassandra_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (Cassandra_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = Cassandra_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Cassandra_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCurrentTripTable = new HashMap<String, TableInfo.Column>(2);
        // The Column arguments are name, declared type, notNull and primary-key position. 1 marks
        // the first (here the only) key column, and 0 marks a column outside the key. The HashMap
        // capacity is only a sizing hint set to the column count.
        _columnsCurrentTripTable.put("tripId", new TableInfo.Column("tripId", "TEXT", true, 1));
        _columnsCurrentTripTable.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
        // The empty sets say that no foreign keys or indices are expected, so the live table must
        // declare none for the comparison to pass.
        final TableInfo _infoCurrentTripTable = new TableInfo("current_trip_table", _columnsCurrentTripTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingCurrentTripTable = TableInfo.read(_db, "current_trip_table");
        // Example: a migration that created current_trip_table with date as a nullable column
        // would read back notNull false for date, equals would be false, and the open would throw
        // here.
        if (! _infoCurrentTripTable.equals(_existingCurrentTripTable)) {
          throw new IllegalStateException("Migration didn't properly handle current_trip_table(com.belnevio.navi.base.storage.CurrentTripId).\n"
                  + " Expected:\n" + _infoCurrentTripTable + "\n"
                  + " Found:\n" + _existingCurrentTripTable);
        }
        // trip_table expects two columns. A migration that adds a column to the CREATE statement
        // must add it here too, or this check fails.
        final HashMap<String, TableInfo.Column> _columnsTripTable = new HashMap<String, TableInfo.Column>(2);
        _columnsTripTable.put("tripId", new TableInfo.Column("tripId", "TEXT", true, 1));
        _columnsTripTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        final TableInfo _infoTripTable = new TableInfo("trip_table", _columnsTripTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingTripTable = TableInfo.read(_db, "trip_table");
        if (! _infoTripTable.equals(_existingTripTable)) {
          throw new IllegalStateException("Migration didn't properly handle trip_table(com.belnevio.navi.base.storage.Trip).\n"
                  + " Expected:\n" + _infoTripTable + "\n"
                  + " Found:\n" + _existingTripTable);
        }
        // All six driver_table columns are declared NOT NULL TEXT, and tripId is the sole key.
        final HashMap<String, TableInfo.Column> _columnsDriverTable = new HashMap<String, TableInfo.Column>(6);
        _columnsDriverTable.put("tripId", new TableInfo.Column("tripId", "TEXT", true, 1));
        _columnsDriverTable.put("ref", new TableInfo.Column("ref", "TEXT", true, 0));
        _columnsDriverTable.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0));
        _columnsDriverTable.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0));
        _columnsDriverTable.put("since", new TableInfo.Column("since", "TEXT", true, 0));
        _columnsDriverTable.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 0));
        final TableInfo _infoDriverTable = new TableInfo("driver_table", _columnsDriverTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingDriverTable = TableInfo.read(_db, "driver_table");
        if (! _infoDriverTable.equals(_existingDriverTable)) {
          throw new IllegalStateException("Migration didn't properly handle driver_table(com.belnevio.navi.base.storage.Driver).\n"
                  + " Expected:\n" + _infoDriverTable + "\n"
                  + " Found:\n" + _existingDriverTable);
        }
        // Eight non-null INTEGER columns keyed by tripId. The names and types here must match the
        // CREATE statement exactly, because the comparison is by column name, type, nullability
        // and key position.
        final HashMap<String, TableInfo.Column> _columnsExpectedPaymentTable = new HashMap<String, TableInfo.Column>(8);
        _columnsExpectedPaymentTable.put("tripId", new TableInfo.Column("tripId", "TEXT", true, 1));
        _columnsExpectedPaymentTable.put("fare", new TableInfo.Column("fare", "INTEGER", true, 0));
        _columnsExpectedPaymentTable.put("extras", new TableInfo.Column("extras", "INTEGER", true, 0));
        _columnsExpectedPaymentTable.put("total", new TableInfo.Column("total", "INTEGER", true, 0));
        _columnsExpectedPaymentTable.put("tipsAmount", new TableInfo.Column("tipsAmount", "INTEGER", true, 0));
        _columnsExpectedPaymentTable.put("tipsPercent", new TableInfo.Column("tipsPercent", "INTEGER", true, 0));
        _columnsExpectedPaymentTable.put("tax", new TableInfo.Column("tax", "INTEGER", true, 0));
        _columnsExpectedPaymentTable.put("paymentMethod", new TableInfo.Column("paymentMethod", "INTEGER", true, 0));
        final TableInfo _infoExpectedPaymentTable = new TableInfo("expected_payment_table", _columnsExpectedPaymentTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingExpectedPaymentTable = TableInfo.read(_db, "expected_payment_table");
        if (! _infoExpectedPaymentTable.equals(_existingExpectedPaymentTable)) {
          throw new IllegalStateException("Migration didn't properly handle expected_payment_table(com.belnevio.navi.base.storage.ExpectedPayment).\n"
                  + " Expected:\n" + _infoExpectedPaymentTable + "\n"
                  + " Found:\n" + _existingExpectedPaymentTable);
        }
        // actual_payment_table holds one cashAmount per trip, keyed by tripId.
        final HashMap<String, TableInfo.Column> _columnsActualPaymentTable = new HashMap<String, TableInfo.Column>(2);
        _columnsActualPaymentTable.put("tripId", new TableInfo.Column("tripId", "TEXT", true, 1));
        _columnsActualPaymentTable.put("cashAmount", new TableInfo.Column("cashAmount", "INTEGER", true, 0));
        final TableInfo _infoActualPaymentTable = new TableInfo("actual_payment_table", _columnsActualPaymentTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingActualPaymentTable = TableInfo.read(_db, "actual_payment_table");
        if (! _infoActualPaymentTable.equals(_existingActualPaymentTable)) {
          throw new IllegalStateException("Migration didn't properly handle actual_payment_table(com.belnevio.navi.base.storage.ActualPayment).\n"
                  + " Expected:\n" + _infoActualPaymentTable + "\n"
                  + " Found:\n" + _existingActualPaymentTable);
        }
        final HashMap<String, TableInfo.Column> _columnsLogsTable = new HashMap<String, TableInfo.Column>(11);
        // Here the key is id at position 1, and tripId is an ordinary nullable column, unlike the
        // key tripId in most other tables.
        _columnsLogsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLogsTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsLogsTable.put("tag", new TableInfo.Column("tag", "TEXT", true, 0));
        _columnsLogsTable.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsLogsTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        _columnsLogsTable.put("tripId", new TableInfo.Column("tripId", "TEXT", false, 0));
        _columnsLogsTable.put("dispatchTripId", new TableInfo.Column("dispatchTripId", "TEXT", false, 0));
        _columnsLogsTable.put("stackTrace", new TableInfo.Column("stackTrace", "TEXT", false, 0));
        _columnsLogsTable.put("source", new TableInfo.Column("source", "TEXT", true, 0));
        _columnsLogsTable.put("imei", new TableInfo.Column("imei", "TEXT", false, 0));
        _columnsLogsTable.put("environment", new TableInfo.Column("environment", "TEXT", true, 0));
        final TableInfo _infoLogsTable = new TableInfo("logs_table", _columnsLogsTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingLogsTable = TableInfo.read(_db, "logs_table");
        if (! _infoLogsTable.equals(_existingLogsTable)) {
          throw new IllegalStateException("Migration didn't properly handle logs_table(com.belnevio.navi.base.storage.Log).\n"
                  + " Expected:\n" + _infoLogsTable + "\n"
                  + " Found:\n" + _existingLogsTable);
        }
        // cash_payment has the same two-column, tripId-keyed shape as actual_payment_table, with
        // amount instead of cashAmount.
        final HashMap<String, TableInfo.Column> _columnsCashPayment = new HashMap<String, TableInfo.Column>(2);
        _columnsCashPayment.put("tripId", new TableInfo.Column("tripId", "TEXT", true, 1));
        _columnsCashPayment.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0));
        final TableInfo _infoCashPayment = new TableInfo("cash_payment", _columnsCashPayment, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingCashPayment = TableInfo.read(_db, "cash_payment");
        if (! _infoCashPayment.equals(_existingCashPayment)) {
          throw new IllegalStateException("Migration didn't properly handle cash_payment(com.belnevio.navi.base.storage.CashPayment).\n"
                  + " Expected:\n" + _infoCashPayment + "\n"
                  + " Found:\n" + _existingCashPayment);
        }
        // Every credit_payment column is required, so an insert that leaves any card detail null
        // fails at the SQLite level.
        final HashMap<String, TableInfo.Column> _columnsCreditPayment = new HashMap<String, TableInfo.Column>(6);
        _columnsCreditPayment.put("tripId", new TableInfo.Column("tripId", "TEXT", true, 1));
        _columnsCreditPayment.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0));
        _columnsCreditPayment.put("lastFourDigits", new TableInfo.Column("lastFourDigits", "TEXT", true, 0));
        _columnsCreditPayment.put("scheme", new TableInfo.Column("scheme", "TEXT", true, 0));
        _columnsCreditPayment.put("transactionId", new TableInfo.Column("transactionId", "TEXT", true, 0));
        _columnsCreditPayment.put("authCode", new TableInfo.Column("authCode", "TEXT", true, 0));
        final TableInfo _infoCreditPayment = new TableInfo("credit_payment", _columnsCreditPayment, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingCreditPayment = TableInfo.read(_db, "credit_payment");
        if (! _infoCreditPayment.equals(_existingCreditPayment)) {
          throw new IllegalStateException("Migration didn't properly handle credit_payment(com.belnevio.navi.base.storage.CreditPayment).\n"
                  + " Expected:\n" + _infoCreditPayment + "\n"
                  + " Found:\n" + _existingCreditPayment);
        }
        // gift_payments is keyed by the auto-incremented id, which matches the CREATE statement
        // and allows many rows per trip.
        final HashMap<String, TableInfo.Column> _columnsGiftPayments = new HashMap<String, TableInfo.Column>(5);
        _columnsGiftPayments.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGiftPayments.put("tripId", new TableInfo.Column("tripId", "TEXT", true, 0));
        _columnsGiftPayments.put("cardNumber", new TableInfo.Column("cardNumber", "TEXT", true, 0));
        _columnsGiftPayments.put("expirationDate", new TableInfo.Column("expirationDate", "TEXT", true, 0));
        _columnsGiftPayments.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0));
        final TableInfo _infoGiftPayments = new TableInfo("gift_payments", _columnsGiftPayments, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingGiftPayments = TableInfo.read(_db, "gift_payments");
        if (! _infoGiftPayments.equals(_existingGiftPayments)) {
          throw new IllegalStateException("Migration didn't properly handle gift_payments(com.belnevio.navi.base.storage.GiftPayment).\n"
                  + " Expected:\n" + _infoGiftPayments + "\n"
                  + " Found:\n" + _existingGiftPayments);
        }
        // gift_card, by contrast, is keyed by tripId and holds at most one card row per trip.
        final HashMap<String, TableInfo.Column> _columnsGiftCard = new HashMap<String, TableInfo.Column>(5);
        _columnsGiftCard.put("tripId", new TableInfo.Column("tripId", "TEXT", true, 1));
        _columnsGiftCard.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsGiftCard.put("cardNumber", new TableInfo.Column("cardNumber", "TEXT", true, 0));
        _columnsGiftCard.put("isAuthorized", new TableInfo.Column("isAuthorized", "INTEGER", true, 0));
        _columnsGiftCard.put("cardBalance", new TableInfo.Column("cardBalance", "INTEGER", true, 0));
        final TableInfo _infoGiftCard = new TableInfo("gift_card", _columnsGiftCard, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingGiftCard = TableInfo.read(_db, "gift_card");
        if (! _infoGiftCard.equals(_existingGiftCard)) {
          throw new IllegalStateException("Migration didn't properly handle gift_card(com.belnevio.navi.base.storage.GiftCard).\n"
                  + " Expected:\n" + _infoGiftCard + "\n"
                  + " Found:\n" + _existingGiftCard);
        }
      }
    }, "41622ccde64a46c4d8e09c59d9898828", "64810cba3a44b959f4e7ccd928c1e039");
    // The configuration combines the caller's context and database name with the RoomOpenHelper
    // callback. Schema creation, post-migration checks and open hooks all pass through the
    // delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory is taken from the database configuration, so the SQLite backend is chosen by the
    // caller rather than by this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "current_trip_table","trip_table","driver_table","expected_payment_table","actual_payment_table","logs_table","cash_payment","credit_payment","gift_payments","gift_card");
  }

  @Override
  public void clearAllTables() {
    // Guards against running this blocking disk work on the main thread, according to the base
    // class check.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All ten deletes share one transaction, so a failure partway through leaves every table as
      // it was rather than half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `current_trip_table`");
      _db.execSQL("DELETE FROM `trip_table`");
      _db.execSQL("DELETE FROM `driver_table`");
      _db.execSQL("DELETE FROM `expected_payment_table`");
      _db.execSQL("DELETE FROM `actual_payment_table`");
      _db.execSQL("DELETE FROM `logs_table`");
      _db.execSQL("DELETE FROM `cash_payment`");
      _db.execSQL("DELETE FROM `credit_payment`");
      _db.execSQL("DELETE FROM `gift_payments`");
      _db.execSQL("DELETE FROM `gift_card`");
      // The transaction is marked successful only after the last delete. Any exception before this
      // point skips it, and endTransaction then rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // The finally block ends the transaction even when a delete throws. The checkpoint and
      // VACUUM below are still attempted on that path before the exception propagates.
      super.endTransaction();
      // A full WAL checkpoint writes the logged pages back into the main database file before
      // VACUUM. The cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If a caller's outer transaction is still open
      // after endTransaction, the rows are deleted but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CurrentTripDao.TripReadDao getCurrentTripDao() {
    if (tripQueryDao != null) {
      return tripQueryDao;
    } else {
      synchronized(this) {
        if(tripQueryDao == null) {
          tripQueryDao = new CurrentTripDaoImpl(this);
        }
        return tripQueryDao;
      }
    }
  }

  @Override
  public CurrentTripDao.TripWriteDao getCurrentTripInsertDao() {
    if (tripWriteDao != null) {
      return tripWriteDao;
    } else {
      synchronized(this) {
        if(tripWriteDao == null) {
          tripWriteDao = new CurrentTripInsertDaoImpl(this);
        }
        return tripWriteDao;
      }
    }
  }

  @Override
  public DriverQueryDao getDriverDao() {
    if (driverQueryDao != null) {
      return driverQueryDao;
    } else {
      synchronized(this) {
        if(driverQueryDao == null) {
          driverQueryDao = new DriverQueryDaoImpl(this);
        }
        return driverQueryDao;
      }
    }
  }

  @Override
  public DriverInsertDao getDriverInsertDao() {
    if (driverWriteDao != null) {
      return driverWriteDao;
    } else {
      synchronized(this) {
        if(driverWriteDao == null) {
          driverWriteDao = new DriverWriteDao(this);
        }
        return driverWriteDao;
      }
    }
  }


  @Override
  public LogReadDao getLogReadDao() {
    if (logQueryDao != null) {
      return logQueryDao;
    } else {
      synchronized(this) {
        if(logQueryDao == null) {
          logQueryDao = new RoomLogReadDao(this);
        }
        return logQueryDao;
      }
    }
  }

  @Override
  public LogWriteDao getLogWriteDao() {
    if (logWriteDao != null) {
      return logWriteDao;
    } else {
      synchronized(this) {
        if(logWriteDao == null) {
          logWriteDao = new RoomLogWriteDao(this);
        }
        return logWriteDao;
      }
    }
  }

  @Override
  public ActualPaymentDaos.ReadDao getActualPaymentReadDao() {
    if (actualPaymentReadDao != null) {
      return actualPaymentReadDao;
    } else {
      synchronized(this) {
        if(actualPaymentReadDao == null) {
          actualPaymentReadDao = new ActualPaymentReadDao_Impl(this);
        }
        return actualPaymentReadDao;
      }
    }
  }

  @Override
  public ActualPaymentDaos.WriteDao getActualPaymentWriteDao() {
    if (actualPaymentWriteDao != null) {
      return actualPaymentWriteDao;
    } else {
      synchronized(this) {
        if(actualPaymentWriteDao == null) {
          actualPaymentWriteDao = new ActualPaymentWriteDao_Impl(this);
        }
        return actualPaymentWriteDao;
      }
    }
  }

  @Override
  public ExpectedPaymentDaoReader getExpectedPaymentReadDao() {
    if (expectedPaymentQueryDao != null) {
      return expectedPaymentQueryDao;
    } else {
      synchronized(this) {
        if(expectedPaymentQueryDao == null) {
          expectedPaymentQueryDao = new ExpectedPaymentReadDao(this);
        }
        return expectedPaymentQueryDao;
      }
    }
  }

  @Override
  public ExpectedPaymentDaoWriter getExpectedPaymentWriteDao() {
    if (expectedPaymentWriteDao != null) {
      return expectedPaymentWriteDao;
    } else {
      synchronized(this) {
        if(expectedPaymentWriteDao == null) {
          expectedPaymentWriteDao = new ExpectedPaymentWriteDao(this);
        }
        return expectedPaymentWriteDao;
      }
    }
  }

  @Override
  public CashPaymentReadDao getCashPaymentReadDao() {
    if (cashPaymentQueryDao != null) {
      return cashPaymentQueryDao;
    } else {
      synchronized(this) {
        if(cashPaymentQueryDao == null) {
          cashPaymentQueryDao = new CashPaymentReadDaoImpl(this);
        }
        return cashPaymentQueryDao;
      }
    }
  }

  @Override
  public CashPaymentWriteDao getCashPaymentWriteDao() {
    if (cashPaymentWriteDao != null) {
      return cashPaymentWriteDao;
    } else {
      synchronized(this) {
        if(cashPaymentWriteDao == null) {
          cashPaymentWriteDao = new CashPaymentWriteDaoImpl(this);
        }
        return cashPaymentWriteDao;
      }
    }
  }

  @Override
  public CreditPaymentReadDao getCreditPaymentReadDao() {
    if (creditPaymentQueryDao != null) {
      return creditPaymentQueryDao;
    } else {
      synchronized(this) {
        if(creditPaymentQueryDao == null) {
          creditPaymentQueryDao = new RoomCreditPaymentReadDao(this);
        }
        return creditPaymentQueryDao;
      }
    }
  }

  @Override
  public CreditPaymentWriteDao getCreditPaymentWriteDao() {
    if (creditPaymentWriteDao != null) {
      return creditPaymentWriteDao;
    } else {
      synchronized(this) {
        if(creditPaymentWriteDao == null) {
          creditPaymentWriteDao = new RoomCreditPaymentWriteDao(this);
        }
        return creditPaymentWriteDao;
      }
    }
  }

  @Override
  public TripDaos.TripReadDao getTripReadDao() {
    if (tripTableReadDao != null) {
      return tripTableReadDao;
    } else {
      synchronized(this) {
        if(tripTableReadDao == null) {
          tripTableReadDao = new TripReadDao_Impl(this);
        }
        return tripTableReadDao;
      }
    }
  }

  @Override
  public TripDaos.TripWriteDao getTripWriteDao() {
    if (tripTableWriteDao != null) {
      return tripTableWriteDao;
    } else {
      synchronized(this) {
        if(tripTableWriteDao == null) {
          tripTableWriteDao = new TripWriteDao_Impl(this);
        }
        return tripTableWriteDao;
      }
    }
  }
}
