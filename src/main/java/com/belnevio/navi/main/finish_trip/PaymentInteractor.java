/*
 * Loads and sums the payments of the current trip for the finish-trip presenter.
 * updateActualPayment first passes the actual paid total to cash storage unless it is
 * non-positive. It then reloads the expected payment and the credit, gift and cash payment lists
 * together through zipPayments, which stores them in fields. The total getters sum those fields,
 * and clear drops them. The totals reflect only the last completed load, so they must be read
 * after updateActualPayment completes, as the presenter does.
 */
package com.belnevio.navi.main.finish_trip;

import com.belnevio.navi.base.codec.AmountUtilsKt;
import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.storage.ActualPaymentDao;
import com.belnevio.navi.base.storage.CashPayment;
import com.belnevio.navi.base.storage.CashPaymentStorage;
import com.belnevio.navi.base.storage.CreditPayment;
import com.belnevio.navi.base.storage.CurrentTripPaymentApi;
import com.belnevio.navi.base.storage.ExpectedPayment;
import com.belnevio.navi.base.storage.ExpectedPaymentContract;
import com.belnevio.navi.base.storage.GiftPayment;
import com.belnevio.navi.base.storage.GiftPaymentStorage;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentInteractor implements FinishTripContract.Interactor {
   /**
    * Null until the first load and after clear, in which case the expected total is 0.
    */
   private ExpectedPayment expectedPayment;
   /**
    * The payment lists start empty, are replaced on each load and are set to null by clear; every
    * total treats null as 0.
    */
   private List<CreditPayment> creditPayments;
   private List<GiftPayment> giftPayments;
   private List<CashPayment> cashPayments;
   private final ActualPaymentDao.ActualPaymentReadDao actualPaymentStorage;
   private final ExpectedPaymentContract.ExpectedPaymentReader expectedPaymentStorage;
   private final CurrentTripPaymentApi.PaymentReader creditPaymentStorage;
   private final GiftPaymentStorage.GiftPaymentReader giftPaymentStorage;
   private final CashPaymentStorage.CashPaymentStorageFull cashPaymentStorage;

   // Loads all payments of the current trip and keeps them for the totals below
   private final Completable zipPayments() {
      // zip waits for all four sources and combines their single results once; if any source
      // fails, the whole Completable fails and no field is changed.
      Completable completable = Single.zip(this.expectedPaymentStorage.getExpectedPayment(), this.creditPaymentStorage.getCurrentTripPayments(), this.giftPaymentStorage.getCurrentTripPayments(), this.cashPaymentStorage.getCashPaymentsForCurrentTrip(), new Function4() {
         @Override
         public Object apply(Object expected, Object credit, Object gift, Object cash) {
            // Storing happens as a side effect; the returned Unit is dropped by ignoreElement.
            this.storePayments((ExpectedPayment)expected, (List)credit, (List)gift, (List)cash);
            return Unit.INSTANCE;
         }

         public final void storePayments(ExpectedPayment expectedPayment, List<CreditPayment> creditPayments, List<GiftPayment> giftPayments, List<CashPayment> cashPayments) {
            Intrinsics.checkParameterIsNotNull(expectedPayment, "expectedPayment");
            Intrinsics.checkParameterIsNotNull(creditPayments, "creditPayments");
            Intrinsics.checkParameterIsNotNull(giftPayments, "giftPayments");
            Intrinsics.checkParameterIsNotNull(cashPayments, "cashPayments");
            PaymentInteractor.this.expectedPayment = expectedPayment;
            PaymentInteractor.this.creditPayments = creditPayments;
            PaymentInteractor.this.giftPayments = giftPayments;
            PaymentInteractor.this.cashPayments = cashPayments;
         }
      }).ignoreElement();
      Intrinsics.checkExpressionValueIsNotNull(completable, "Single.zip(\n            …       }).ignoreElement()");
      return completable;
   }

   @Override
   public Completable updateActualPayment() {
      // Reads the stored actual total; when isNonPositive is true for it nothing is written,
      // otherwise the amount goes to the cash storage's updateAmount.
      Completable completable = this.actualPaymentStorage.getTotalAmount().flatMapCompletable(new Function<Integer, CompletableSource>() {
         @Override
         public final CompletableSource apply(Integer amount) {
            Intrinsics.checkParameterIsNotNull(amount, "amount");
            Completable result;
            if (AmountUtilsKt.isNonPositive(amount)) {
               result = Completable.complete();
            } else {
               result = PaymentInteractor.this.cashPaymentStorage.updateAmount(amount.intValue());
            }

            return result;
         }
      });
      Intrinsics.checkExpressionValueIsNotNull(completable, "actualPaymentStorage.get…t(amount)\n        }\n    }");
      // The reload is handed over through a Callable, so zipPayments is not called while this
      // chain is assembled, only when andThenDefer invokes it.
      return RxExtensionsKt.andThenDefer(completable, new Callable() {
         public final Completable getZippedPayments() {
            return PaymentInteractor.this.zipPayments();
         }

         @Override
         public Object call() {
            return this.getZippedPayments();
         }
      });
   }

   @Override
   public int getExpectedTotal() {
      ExpectedPayment payment = this.expectedPayment;
      // The expected total adds tips to the base total; for example, 1200 plus 300 in tips gives
      // 1500.
      return payment != null?payment.getTotal() + payment.getTipsAmount():0;
   }

   @Override
   public void clear() {
      // Setting the fields to null leaves every total at 0 until the next load.
      this.expectedPayment = (ExpectedPayment)null;
      this.creditPayments = (List)null;
      this.giftPayments = (List)null;
      this.cashPayments = (List)null;
   }

   @Override
   public int getCreditTotal() {
      // Sums the amount of each credit payment; an empty or null list gives 0.
      List<CreditPayment> payments = this.creditPayments;
      int sum = 0;
      if (payments != null) {
         Iterator<CreditPayment> iterator = payments.iterator();
         while (iterator.hasNext()) {
            sum += iterator.next().getAmount();
         }
      }

      return sum;
   }

   @Override
   public int getGiftTotal() {
      // Sums the gift payments the same way; the presenter compares this sum with the expected
      // total to choose the all-gift line.
      List<GiftPayment> payments = this.giftPayments;
      int sum = 0;
      if (payments != null) {
         Iterator<GiftPayment> iterator = payments.iterator();
         while (iterator.hasNext()) {
            sum += iterator.next().getAmount();
         }
      }

      return sum;
   }

   @Override
   public int getCashTotal() {
      // Sums the cash payments as loaded by the last zipPayments.
      List<CashPayment> payments = this.cashPayments;
      int sum = 0;
      if (payments != null) {
         Iterator<CashPayment> iterator = payments.iterator();
         while (iterator.hasNext()) {
            sum += iterator.next().getAmount();
         }
      }

      return sum;
   }

   public PaymentInteractor(ActualPaymentDao.ActualPaymentReadDao actualPaymentStorage, ExpectedPaymentContract.ExpectedPaymentReader expectedPaymentStorage, CurrentTripPaymentApi.PaymentReader creditPaymentStorage, GiftPaymentStorage.GiftPaymentReader giftPaymentStorage, CashPaymentStorage.CashPaymentStorageFull cashPaymentStorage) {
      Intrinsics.checkParameterIsNotNull(actualPaymentStorage, "actualPaymentStorage");
      Intrinsics.checkParameterIsNotNull(expectedPaymentStorage, "expectedPaymentStorage");
      Intrinsics.checkParameterIsNotNull(creditPaymentStorage, "creditPaymentStorage");
      Intrinsics.checkParameterIsNotNull(giftPaymentStorage, "giftPaymentStorage");
      Intrinsics.checkParameterIsNotNull(cashPaymentStorage, "cashPaymentStorage");
      this.actualPaymentStorage = actualPaymentStorage;
      this.expectedPaymentStorage = expectedPaymentStorage;
      this.creditPaymentStorage = creditPaymentStorage;
      this.giftPaymentStorage = giftPaymentStorage;
      this.cashPaymentStorage = cashPaymentStorage;
      // Lists start empty, so totals read before any load are 0.
      this.creditPayments = new ArrayList();
      this.giftPayments = new ArrayList();
      this.cashPayments = new ArrayList();
   }
}
