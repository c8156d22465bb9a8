/*
 * Coordinates the cash payment screen. onResult loads the payments through the interactor and
 * saves the expected payment as the cash amount. It then shows the formatted total and, when money
 * has been received, a three-row breakdown. The change-method button deletes the stored cash
 * payment before navigating, while calculate-change navigates at once. All subscriptions live in
 * one CompositeDisposable. clear cancels them and drops the view and navigator, and callbacks
 * check those fields for null before using them.
 */
package com.belnevio.navi.main.payment.cash;

import com.belnevio.navi.R;
import com.belnevio.navi.base.codec.AmountUtilsKt;
import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.logging.Logger;
import com.belnevio.navi.base.logging.LoggerHolder;
import com.belnevio.navi.base.core.StringProvider;

import java.util.concurrent.Callable;

public final class CashPaymentPresenterImpl implements CashPaymentContract.CashPaymentPresenter {

    /**
     * Both view and navigator are set to null by clear, which is why callbacks copy them into
     * locals and check them.
     */
    private CashPaymentContract.CashPaymentView view;
    private final CashPaymentContract.CashPaymentInteractor interactor;
    private CashPaymentContract.CashPaymentNavigator navigator;
    private final StringProvider stringsProvider;
    private final Logger logger;
    /**
     * Holds every subscription so that clear can cancel them together.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;


    public CashPaymentPresenterImpl(CashPaymentContract.CashPaymentView view,
                                    CashPaymentContract.CashPaymentInteractor interactor,
                                    CashPaymentContract.CashPaymentNavigator navigator,
                                    StringProvider stringsProvider,
                                    Logger logger) {
        this.view = view;
        this.interactor = interactor;
        this.navigator = navigator;
        this.stringsProvider = stringsProvider;
        this.logger = logger;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    // Kotlin default-arguments constructor: bit 16 of the mask means the logger was left out
    public CashPaymentPresenterImpl(CashPaymentContract.CashPaymentView view,
                                    CashPaymentContract.CashPaymentInteractor interactor,
                                    CashPaymentContract.CashPaymentNavigator navigator,
                                    StringProvider stringsProvider, Logger logger, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(view, interactor, navigator, stringsProvider,
                (mask & 16) != 0 ? LoggerHolder.INSTANCE.getLogger() : logger);
    }

    @Override
    public void onResult() {
        // Loads the payments, then stores the expected payment as the cash payment
        io.reactivex.Completable setup = interactor.createCompletable().toSingle(new Callable() {
            public final int expectedPayment() {
                return interactor.getExpectedPayment();
            }

            @Override
            public Object call() {
                return expectedPayment();
            }
        }).flatMapCompletable(new io.reactivex.functions.Function<Integer, io.reactivex.CompletableSource>() {
            @Override
            public final io.reactivex.Completable apply(Integer amount) {
                return interactor.saveCashPayment(amount.intValue());
            }
        });
        disposables.add(RxExtensionsKt.applyIoSchedulers(setup).subscribe(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                // These are the values cached during loading, already set when this callback runs.
                int expected = interactor.getExpectedPayment();
                int actual = interactor.getActualPayment();
                CashPaymentContract.CashPaymentView v = view;

                if (v != null) {
                    StringBuilder builder = new StringBuilder();

                    // The total text is a dollar sign followed by formatPrice of the expected
                    // amount, inserted into the cash_total string.
                    builder.append('$');
                    builder.append(AmountUtilsKt.formatPrice(expected));
                    v.showTotal(stringsProvider.getString(R.string.cash_total, builder.toString()));
                }

                // A zero actual payment shows no breakdown. Otherwise the rows are received, total
                // and change, so actual 2000 and expected 1500 give a change of 500. An actual
                // below the expected amount gives a negative change.
                if (actual != 0) {
                    v = view;
                    if (v != null) {
                        v.showTransactionDetails(kotlin.collections.CollectionsKt.listOf(new TransactionDetail[]{
                                new TransactionDetail(stringsProvider.getString(R.string.cash_received), actual),
                                new TransactionDetail(stringsProvider.getString(R.string.cash_total_row), expected),
                                new TransactionDetail(stringsProvider.getString(R.string.cash_change), actual - expected)}));
                    }
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                // A failure in loading or saving ends here. The view then receives neither a total
                // nor details.
                logger.logError(CashPaymentContract.Companion.getTag(), error);
            }
        }));
    }

    @Override
    public void onChangePaymentMethodClicked() {
        // Navigation waits for the delete to complete. On error the failure is only logged and no
        // navigation happens.
        disposables.add(RxExtensionsKt.applyIoSchedulers(interactor.deleteCashPayment())
                .subscribe(new io.reactivex.functions.Action() {
                    @Override
                    public final void run() {
                        logger.logMessage(CashPaymentContract.Companion.getTag(), "Delete cash payment");
                        CashPaymentContract.CashPaymentNavigator current = navigator;
                        if (current != null) {
                            current.showChangePaymentMethod();
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable error) {
                        logger.logError(CashPaymentContract.Companion.getTag(), error);
                    }
                }));
    }

    @Override
    public void onCalculateChangeClicked() {
        // No stored data is involved, so it navigates at once without a subscription.
        CashPaymentContract.CashPaymentNavigator current = this.navigator;
        if (current != null) {
            current.showCalculateChange();
        }
    }

    @Override
    public void clear() {
        // Pending subscriptions are cancelled first so that no callback runs during the release
        // that follows. clear, unlike dispose, leaves the container usable.
        disposables.clear();
        interactor.clear();
        this.view = null;
        CashPaymentContract.CashPaymentNavigator current = this.navigator;
        if (current != null) {
            current.clear();
        }

        this.navigator = null;
    }
}
