/*
 * Gathers a trip's payment data from several stores and exposes it as RxJava streams. Writes go to
 * the actual-payment write DAO inside Completables that tell observers about a trip change only
 * after the write returns normally. Reads either delegate to the actual-payment read DAO, zip the
 * expected payment with the current trip's gift and credit payments to compute the remaining
 * amount, or chain the gift, credit and cash lookups one after another into a single PaymentsInfo.
 * Nothing touches storage until the returned stream is subscribed.
 */
package com.belnevio.navi.base.storage;

import com.belnevio.navi.base.storage.observer.StorageObserver;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PaymentsRepository implements ActualPaymentDao.ActualPaymentDaoCombined {
    private final ActualPaymentDaos.ReadDao readDao;
    private final ActualPaymentDaos.WriteDao writeDao;
    private final GiftPaymentStorage.GiftPaymentReader giftPaymentStorage;
    private final CurrentTripPaymentApi.PaymentReader creditPaymentStorage;
    private final CashPaymentStorage.CashPaymentReadContract cashPaymentStorage;
    private final ExpectedPaymentContract.ExpectedPaymentReader expectedPaymentStorage;
    /**
     * Receives notifyTripChanged after each successful write made through fromAction.
     */
    private final StorageObserver.ChangeNotifier notificator;

    public PaymentsRepository(ActualPaymentDaos.ReadDao readDao, ActualPaymentDaos.WriteDao writeDao, GiftPaymentStorage.GiftPaymentReader giftPaymentStorage, CurrentTripPaymentApi.PaymentReader creditPaymentStorage, CashPaymentStorage.CashPaymentReadContract cashPaymentStorage, ExpectedPaymentContract.ExpectedPaymentReader expectedPaymentStorage, StorageObserver.ChangeNotifier notificator) {
        // The null checks run at construction, so a missing dependency fails here rather than on
        // first use.
        Intrinsics.checkParameterIsNotNull(readDao, "readDao");
        Intrinsics.checkParameterIsNotNull(writeDao, "writeDao");
        Intrinsics.checkParameterIsNotNull(giftPaymentStorage, "giftPaymentStorage");
        Intrinsics.checkParameterIsNotNull(creditPaymentStorage, "creditPaymentStorage");
        Intrinsics.checkParameterIsNotNull(cashPaymentStorage, "cashPaymentStorage");
        Intrinsics.checkParameterIsNotNull(expectedPaymentStorage, "expectedPaymentStorage");
        Intrinsics.checkParameterIsNotNull(notificator, "notificator");
        this.readDao = readDao;
        this.writeDao = writeDao;
        this.giftPaymentStorage = giftPaymentStorage;
        this.creditPaymentStorage = creditPaymentStorage;
        this.cashPaymentStorage = cashPaymentStorage;
        this.expectedPaymentStorage = expectedPaymentStorage;
        this.notificator = notificator;
    }

    // Bit 16 of the mask selects the default cash payment storage.
    public PaymentsRepository(ActualPaymentDaos.ReadDao readDao, ActualPaymentDaos.WriteDao writeDao, GiftPaymentStorage.GiftPaymentReader giftPaymentStorage, CurrentTripPaymentApi.PaymentReader creditPaymentStorage, CashPaymentStorage.CashPaymentReadContract cashPaymentStorage, ExpectedPaymentContract.ExpectedPaymentReader expectedPaymentStorage, StorageObserver.ChangeNotifier notificator, int mask, DefaultConstructorMarker marker) {
        // All other arguments pass through unchanged; when the bit is set, the cashPaymentStorage
        // argument is ignored and may be null.
        this(readDao, writeDao, giftPaymentStorage, creditPaymentStorage, (mask & 16) != 0 ? (CashPaymentStorage.CashPaymentReadContract) (PaymentStoreFactory.INSTANCE.getPaymentStore()) : cashPaymentStorage, expectedPaymentStorage, notificator);
    }

    private final Completable fromAction(Function0<Unit> action) {
        // doOnComplete fires only when the action finishes without throwing, so a failed write
        // emits an error and sends no notification. Each subscription repeats both the write and
        // the notification.
        Completable completable = Completable.fromAction((Action) (new CompletableAction(action))).doOnComplete((Action) (new Action() {
            @Override
            public final void run() {
                getNotificator(PaymentsRepository.this).notifyTripChanged();
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {…ipChanged()\n            }");
        return completable;
    }

    private final Single<PaymentsInfo> combinePayments(Single<List<GiftPayment>> giftPayments, Single<List<CreditPayment>> creditPayments, Single<List<CashPayment>> cashPayments) {
        // The flatMaps run in order, so the credit source is subscribed only after gifts emit and
        // the cash source only after credits; an error in any source fails the whole Single. All
        // three mappers mutate the one PaymentsInfo created here, which starts with empty lists
        // because of mask 7.
        Single combined = Single.just(new PaymentsInfo(null, null, null, 7, null)).flatMap(new GiftPaymentsMapper(giftPayments)).flatMap(new CreditPaymentsMapper(creditPayments)).flatMap(new CashPaymentsMapper(cashPayments));
        Intrinsics.checkExpressionValueIsNotNull(combined, "Single.just(ActualPaymen…          }\n            }");
        return combined;
    }

    /**
     * Static accessors let the local action classes reach private fields of the enclosing
     * repository.
     */
    public static final ActualPaymentDaos.WriteDao getWriteDao(PaymentsRepository it) {
        return it.writeDao;
    }

    public static final StorageObserver.ChangeNotifier getNotificator(PaymentsRepository it) {
        return it.notificator;
    }

    @Override
    public Completable updateCashAmount(int cashAmount) {
        // The amount is captured now but written only when the returned Completable is subscribed.
        class UpdateCashAmountAction extends Lambda implements Function0 {
            UpdateCashAmountAction() {
                super(0);
            }

            @Override
            public Object invoke()
            {
                perform();
                return Unit.INSTANCE;
            }

            public final void perform()
            {
                getWriteDao(PaymentsRepository.this).updateCashAmount(cashAmount);
            }
        }

        return fromAction((Function0) new UpdateCashAmountAction());
    }

    @Override
    public Completable insert(ActualPayment actualPayment) {
        // The null check happens when insert is called, while the write itself waits for
        // subscription.
        Intrinsics.checkParameterIsNotNull(actualPayment, "actualPayment");
        class InsertActualPaymentAction extends Lambda implements Function0 {
            InsertActualPaymentAction() {
                super(0);
            }

            @Override
            public Object invoke()
            {
                perform();
                return Unit.INSTANCE;
            }

            public final void perform()
            {
                getWriteDao(PaymentsRepository.this).insert(actualPayment);
            }
        }
        return fromAction((Function0) new InsertActualPaymentAction());
    }

    @Override
    public Single<ActualPayment> getLatest() {
        return this.readDao.getCurrentTripPayment();
    }

    @Override
    public Single<List<ActualPayment>> getAll() {
        return this.readDao.getAllPayments();
    }

    @Override
    public Single<Integer> getTotalAmount() {
        // zip subscribes to all three sources and waits for each to emit, and the first error
        // fails the total. The Triple is built in the order expected, gifts, credits, which the
        // reducer relies on.
        Single totalAmount = Single.zip((SingleSource) this.expectedPaymentStorage.getExpectedPayment(), (SingleSource) this.giftPaymentStorage.getCurrentTripPayments(), (SingleSource) this.creditPaymentStorage.getCurrentTripPayments(), (Function3) ExpectedPaymentsZipper.INSTANCE).map((Function) PaymentAmountReducer.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(totalAmount, "Single.zip(\n            …ymentAmount\n            }");
        return totalAmount;
    }

    @Override
    public Single<Boolean> hasGiftPayments() {
        // Emits true when the current trip has at least one gift payment.
        Single hasGiftPayments = this.giftPaymentStorage.getCurrentTripPayments().map((Function) NonEmptyGiftFilter.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(hasGiftPayments, "giftPaymentStorage.getCu…it.isNotEmpty()\n        }");
        return hasGiftPayments;
    }

    @Override
    public Single<PaymentsInfo> getPaymentsInfo() {
        // Every list comes from a current-trip query; the actual-payment DAOs are not used here.
        return combinePayments(this.giftPaymentStorage.getCurrentTripPayments(), this.creditPaymentStorage.getCurrentTripPayments(), this.cashPaymentStorage.getCashPaymentsForCurrentTrip());
    }
}
