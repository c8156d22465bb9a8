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

    app.jvm.collections.i.b(readDao, "readDao");
    app.jvm.collections.i.b(writeDao, "writeDao");
    app.jvm.collections.i.b(notificator, "notificator");

    this.readDao = readDao;
    this.writeDao = writeDao;
    this.notificator = notificator;
  }

  @Override
  public io.reactivex.Completable updateFareExtrasTotal(final int fare, final int extras, final int total) {
    // The local class can capture fare, extras and total only because they are final. execute is
    // reached through invoke(), which returns kotlin.Unit.INSTANCE.
    class UpdateFareExtrasTotal extends app.jvm.collections.j implements kotlin.jvm.functions.Function0 {
      UpdateFareExtrasTotal() {
        super(0);
      }

      @Override
      public Object invoke() {
        execute();
        return kotlin.Unit.INSTANCE;
      }

      public final void execute() {
        writeDao.updateFareExtrasTotal(fare, extras, total);
      }
    }

    return runThenNotify(new UpdateFareExtrasTotal());
  }

  @Override
  public io.reactivex.Completable updateTipsPercent(final int tipsAmount, final TipsPercent tipsPercent) {
    app.jvm.collections.i.b(tipsPercent, "tipsPercent");

    class UpdateTipsPercent extends app.jvm.collections.j implements kotlin.jvm.functions.Function0 {
      UpdateTipsPercent() {
        super(0);
      }

      @Override
      public Object invoke() {
        execute();
        return kotlin.Unit.INSTANCE;
      }

      public final void execute() {
        writeDao.updateTipsPercent(tipsAmount, tipsPercent);
      }
    }

    return runThenNotify(new UpdateTipsPercent());
  }

  @Override
  public io.reactivex.Completable insert(final ExpectedPayment expectedPayment) {
    app.jvm.collections.i.b(expectedPayment, "expectedPayment");

    class Insert extends app.jvm.collections.j implements kotlin.jvm.functions.Function0 {
      Insert() {
        super(0);
      }
      @Override
      public Object invoke() {
        execute();
        return kotlin.Unit.INSTANCE;
      }
      public final void execute() {
        writeDao.insert(expectedPayment);
      }
    }

    return runThenNotify(new Insert());
  }

  @Override
  public io.reactivex.Completable updatePaymentMethod(final PaymentMethod paymentMethod) {
    app.jvm.collections.i.b(paymentMethod, "paymentMethod");

    class UpdatePaymentMethod extends app.jvm.collections.j implements kotlin.jvm.functions.Function0 {
      UpdatePaymentMethod() {
        super(0);
      }

      @Override
      public Object invoke() {
        execute();
        return kotlin.Unit.INSTANCE;
      }

      public final void execute() {
        writeDao.updatePaymentMethod(paymentMethod);
      }
    }

    return runThenNotify(new UpdatePaymentMethod());
  }

  @Override
  public io.reactivex.Single<ExpectedPayment> getExpectedPayment() {
    return readDao.getExpectedPayment();
  }

  @Override
  public io.reactivex.Single<List<ExpectedPayment>> getExpectedPaymentList() {
    return readDao.getExpectedPaymentList();
  }

  /**
   * Wraps action in FunctionAction and chains the notification with doOnComplete(). The DAO is called only
   * when the wrapped action's invoke() runs, never here.
   */
  private io.reactivex.Completable runThenNotify(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
    io.reactivex.Completable result = io.reactivex.Completable.fromAction(new FunctionAction(action))
        .doOnComplete(new io.reactivex.functions.Action() {
      @Override
      public void run() {
        notificator.notifyExpectedPaymentChanged();
      }
    });

    app.jvm.collections.i.a(result, "Completable.fromAction {\u2026ntChanged()\n            }");

    return result;
  }

}
