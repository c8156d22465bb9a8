/*
 * Exposes expected-payment storage as RxJava types. Reads pass through from the read DAO. Each
 * write wraps its write-DAO call in a small Function0 class, and runThenNotify turns that into a
 * deferred Completable that calls notifyExpectedPaymentChanged after the write completes.
 */
package com.belnevio.navi.base.storage;

import com.belnevio.navi.base.storage.observer.ObserverContract;

import java.util.List;

public final class ExpectedPaymentRepositoryImpl implements ExpectedPaymentContract.ExpectedPaymentRepository {

  private final ExpectedPaymentDao.ExpectedPaymentDaoReader readDao;
  private final ExpectedPaymentDao.ExpectedPaymentDaoWriter writeDao;
  private final ObserverContract.ChangeNotifier notificator;

  /**
   * Null collaborators are rejected here, so later methods use the fields without checks.
   */
  public ExpectedPaymentRepositoryImpl(
      ExpectedPaymentDao.ExpectedPaymentDaoReader readDao,
      ExpectedPaymentDao.ExpectedPaymentDaoWriter writeDao,
      ObserverContract.ChangeNotifier notificator) {

    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(readDao, "readDao");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(writeDao, "writeDao");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(notificator, "notificator");

    this.readDao = readDao;
    this.writeDao = writeDao;
    this.notificator = notificator;
  }

  @Override
  public io.reactivex.Completable updateFareExtrasTotal(final int fare, final int extras, final int total) {
    // The local class can capture fare, extras and total only because they are final. execute is
    // reached through invoke(), which returns kotlin.Unit.INSTANCE.
    class UpdateFareExtrasTotal extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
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
    // This check runs when the method is called, not on subscription, so a null tipsPercent throws
    // straight to the caller instead of arriving as a Completable error.
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(tipsPercent, "tipsPercent");

    // Follows the same pattern as UpdateFareExtrasTotal: super(0) declares a function of no
    // arguments, and invoke() runs the DAO call and returns kotlin.Unit.
    class UpdateTipsPercent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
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
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(expectedPayment, "expectedPayment");

    class Insert extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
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
    // As in the other writers, a null paymentMethod fails here at call time.
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(paymentMethod, "paymentMethod");

    class UpdatePaymentMethod extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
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
    // Passes the DAO's Single through, so when the current trip has no payment the caller gets the
    // DAO's EmptyResultSetException error.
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
    // If the DAO call throws, fromAction signals onError and doOnComplete is skipped, so observers
    // only hear about writes that finished.
    io.reactivex.Completable result = io.reactivex.Completable.fromAction(new FunctionAction(action))
        .doOnComplete(new io.reactivex.functions.Action() {
      @Override
      public void run() {
        notificator.notifyExpectedPaymentChanged();
      }
    });

    // Throws if the chained Completable is null. The string is only the message used in that case.
    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(result, "Completable.fromAction {\u2026ntChanged()\n            }");

    return result;
  }

}
