package com.belnevio.navi.base.storage;

import com.belnevio.navi.base.storage.observer.ObserverContract;

import java.util.List;

/**
 * Every write goes through runThenNotify, so each carries notifyExpectedPaymentChanged; reads pass
 * straight through to the reader DAO.
 */
public final class ExpectedPaymentRepositoryImpl implements ExpectedPaymentContract.ExpectedPaymentRepository {

  private final ExpectedPaymentDao.ExpectedPaymentDaoReader readDao;
  private final ExpectedPaymentDao.ExpectedPaymentDaoWriter writeDao;
  private final ObserverContract.ChangeNotifier notificator;

  public ExpectedPaymentRepositoryImpl(
      ExpectedPaymentDao.ExpectedPaymentDaoReader readDao,
      ExpectedPaymentDao.ExpectedPaymentDaoWriter writeDao,
      ObserverContract.ChangeNotifier notificator) {

    b.c.b.i.b(readDao, "readDao");
    b.c.b.i.b(writeDao, "writeDao");
    b.c.b.i.b(notificator, "notificator");

    this.readDao = readDao;
    this.writeDao = writeDao;
    this.notificator = notificator;
  }

  @Override
  public a.a.a_2 updateFareExtrasTotal(final int fare, final int extras, final int total) {
    // The local class can capture fare, extras and total only because they are final. execute is
    // reached through a(), which returns b.l.a.
    class UpdateFareExtrasTotal extends b.c.b.j implements b.c.a.a_2 {
      UpdateFareExtrasTotal() {
        super(0);
      }

      @Override
      public Object a() {
        execute();
        return b.l.a;
      }

      public final void execute() {
        writeDao.updateFareExtrasTotal(fare, extras, total);
      }
    }

    return runThenNotify(new UpdateFareExtrasTotal());
  }

  @Override
  public a.a.a_2 updateTipsPercent(final int tipsAmount, final TipsPercent tipsPercent) {
    b.c.b.i.b(tipsPercent, "tipsPercent");

    class UpdateTipsPercent extends b.c.b.j implements b.c.a.a_2 {
      UpdateTipsPercent() {
        super(0);
      }

      @Override
      public Object a() {
        execute();
        return b.l.a;
      }

      public final void execute() {
        writeDao.updateTipsPercent(tipsAmount, tipsPercent);
      }
    }

    return runThenNotify(new UpdateTipsPercent());
  }

  @Override
  public a.a.a_2 insert(final ExpectedPayment expectedPayment) {
    b.c.b.i.b(expectedPayment, "expectedPayment");

    class Insert extends b.c.b.j implements b.c.a.a_2 {
      Insert() {
        super(0);
      }
      @Override
      public Object a() {
        execute();
        return b.l.a;
      }
      public final void execute() {
        writeDao.insert(expectedPayment);
      }
    }

    return runThenNotify(new Insert());
  }

  @Override
  public a.a.a_2 updatePaymentMethod(final PaymentMethod paymentMethod) {
    b.c.b.i.b(paymentMethod, "paymentMethod");

    class UpdatePaymentMethod extends b.c.b.j implements b.c.a.a_2 {
      UpdatePaymentMethod() {
        super(0);
      }

      @Override
      public Object a() {
        execute();
        return b.l.a;
      }

      public final void execute() {
        writeDao.updatePaymentMethod(paymentMethod);
      }
    }

    return runThenNotify(new UpdatePaymentMethod());
  }

  @Override
  public a.a.o<ExpectedPayment> getExpectedPayment() {
    return readDao.getExpectedPayment();
  }

  @Override
  public a.a.o<List<ExpectedPayment>> getExpectedPaymentList() {
    return readDao.getExpectedPaymentList();
  }

  /**
   * Wraps action in FunctionAction and chains the notification with b(). The DAO is called only
   * when the wrapped action's a() runs, never here.
   */
  private a.a.a_2 runThenNotify(b.c.a.a_2<b.l> action) {
    a.a.a_2 result = a.a.a_2.a(new FunctionAction(action))
        .b(new a.a.d.a_2() {
      @Override
      public void a() {
        notificator.notifyExpectedPaymentChanged();
      }
    });

    b.c.b.i.a(result, "Completable.fromAction {\u2026ntChanged()\n            }");

    return result;
  }

}
