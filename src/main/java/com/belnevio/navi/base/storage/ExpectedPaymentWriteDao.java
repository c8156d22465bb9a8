package com.belnevio.navi.base.storage;

/**
 * Each update targets the tripId of the newest row in current_trip_table by date. If that table is
 * empty, the update matches no row and changes nothing without raising an error.
 */
public class ExpectedPaymentWriteDao implements ExpectedPaymentDao.ExpectedPaymentDaoWriter {
  private final android.arch.b.b.f __db;
  private final TipsPercentConverter __tipsPercentConverter = new TipsPercentConverter();

  private final PaymentMethodConverter __paymentMethodConverter = new PaymentMethodConverter();

  private final android.arch.b.b.c __insertionAdapterOfExpectedPayment;

  private final android.arch.b.b.j __updateFareExtrasTotalAdapter;

  private final android.arch.b.b.j __updateTipsAdapter;

  private final android.arch.b.b.j __updateTaxAdapter;

  private final android.arch.b.b.j __updatePaymentMethodAdapter;

  public ExpectedPaymentWriteDao(android.arch.b.b.f database) {
    this.__db = database;
    this.__insertionAdapterOfExpectedPayment = new android.arch.b.b.c<ExpectedPayment>(database) {
      @Override
      public String a() {
        // Replaces any row that conflicts on a unique key, so re-inserting a trip overwrites all
        // eight values. Positions 1 to 8 follow this column list.
        return "INSERT OR REPLACE INTO `expected_payment_table`(`tripId`,`fare`,`extras`,`total`,`tipsAmount`,`tipsPercent`,`tax`,`paymentMethod`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void a(android.arch.b.a.f stmt, ExpectedPayment value) {
        if (value.getTripId() == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.getTripId());
        }
        stmt.a(2, value.getFare());
        stmt.a(3, value.getExtras());
        stmt.a(4, value.getTotal());
        stmt.a(5, value.getTipsAmount());
        // Enums are stored as the ints returned by the converters, and ExpectedPaymentReadDao maps
        // them back.
        stmt.a(6, __tipsPercentConverter.fromTipsPercent(value.getTipsPercent()));
        stmt.a(7, value.getTax());
        stmt.a(8, __paymentMethodConverter.fromPaymentMethod(value.getPaymentMethod()));
      }
    };
    this.__updateFareExtrasTotalAdapter = new android.arch.b.b.j(database) {
      @Override
      public String a() {
        final String _query = "UPDATE expected_payment_table SET fare = ?, extras = ?, total = ? WHERE tripId = (SELECT tripId FROM current_trip_table ORDER BY date DESC LIMIT 1)";
        return _query;
      }
    };
    this.__updateTipsAdapter = new android.arch.b.b.j(database) {
      @Override
      public String a() {
        final String _query = "UPDATE expected_payment_table SET tipsAmount = ?, tipsPercent = ? WHERE tripId = (SELECT tripId FROM current_trip_table ORDER BY date DESC LIMIT 1)";
        return _query;
      }
    };
    this.__updateTaxAdapter = new android.arch.b.b.j(database) {
      @Override
      public String a() {
        final String _query = "UPDATE expected_payment_table SET tax = ? WHERE tripId = (SELECT tripId FROM current_trip_table ORDER BY date DESC LIMIT 1)";
        return _query;
      }
    };
    this.__updatePaymentMethodAdapter = new android.arch.b.b.j(database) {
      @Override
      public String a() {
        final String _query = "UPDATE expected_payment_table SET paymentMethod = ? WHERE tripId = (SELECT tripId FROM current_trip_table ORDER BY date DESC LIMIT 1)";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ExpectedPayment expectedPayment) {
    __db.g();
    try {
      __insertionAdapterOfExpectedPayment.a(expectedPayment);
      __db.i();
    } finally {
      __db.h();
    }
  }

  @Override
  public void updateFareExtrasTotal(int fare, int extras, int total) {
    // _stmt is handed back to its adapter in finally, so that happens even when binding or
    // execution throws.
    final android.arch.b.a.f _stmt = __updateFareExtrasTotalAdapter.c();
    __db.g();
    try {
      int _argIndex = 1;
      // Indexes 1 to 3 match the placeholders for fare, extras and total, in that order.
      _stmt.a(_argIndex, fare);
      _argIndex = 2;
      _stmt.a(_argIndex, extras);
      _argIndex = 3;
      _stmt.a(_argIndex, total);
      // i() follows execution, so a statement that throws skips it; h() runs in finally either
      // way.
      _stmt.a();
      __db.i();
    } finally {
      __db.h();
      __updateFareExtrasTotalAdapter.a(_stmt);
    }
  }

  @Override
  public void updateTipsPercent(int tipsAmount, TipsPercent tipsPercent) {
    final android.arch.b.a.f _stmt = __updateTipsAdapter.c();
    __db.g();
    try {
      int _argIndex = 1;
      _stmt.a(_argIndex, tipsAmount);
      _argIndex = 2;
      _stmt.a(_argIndex, __tipsPercentConverter.fromTipsPercent(tipsPercent));
      _stmt.a();
      __db.i();
    } finally {
      __db.h();
      __updateTipsAdapter.a(_stmt);
    }
  }

  @Override
  public void updatePaymentMethod(PaymentMethod paymentMethod) {
    final android.arch.b.a.f _stmt = __updatePaymentMethodAdapter.c();
    __db.g();
    try {
      int _argIndex = 1;
      _stmt.a(_argIndex, __paymentMethodConverter.fromPaymentMethod(paymentMethod));
      _stmt.a();
      __db.i();
    } finally {
      __db.h();
      __updatePaymentMethodAdapter.a(_stmt);
    }
  }
}
