/*
 * Declares the parts of the change screen and how they talk to each other. The view takes a
 * keyboard listener and shows a formatted amount, the fragment starts and destroys the presenter,
 * and the interactor reads and saves the cash amount. It also holds the log tag the presenter uses
 * when it logs errors.
 */
package com.belnevio.navi.main.payment.cash.calculate_change;

import io.reactivex.Single;

import com.belnevio.navi.base.ui.BasePresenter;
import com.belnevio.navi.base.core.CompletableClearable;
import com.belnevio.navi.main.keyboard.KeyboardContract;

public interface CalculateChangeContract {
    LogTag logTag = LogTag.INSTANCE;

    final class LogTag {
        static final LogTag INSTANCE = new LogTag();
        private static final String TAG = "CalculateChange";

        private LogTag() {}

        public final String getTAG() {
            return TAG;
        }
    }

    interface ChangeInteractor extends CompletableClearable {
        /**
         * The presenter advances the flow only after this Completable finishes.
         */
        io.reactivex.Completable saveChange(int cashAmount);

        Single<Integer> observeCashAmount();

        /**
         * Static helpers that forward clearAsync and clear to CompletableClearable's shared
         * defaults; ChangeInteractorImpl delegates its createCompletable and clear to them.
         */
        final class DefaultImpls {
            public static io.reactivex.Completable clearAsync(ChangeInteractor interactor) {
                return CompletableClearable.CompletableDefaults.createCompletable(interactor);
            }

            public static void clear(ChangeInteractor interactor) {
                CompletableClearable.CompletableDefaults.defaultCancel(interactor);
            }
        }
    }

    interface CalculateChangePresenter extends BasePresenter {}

    interface CalculateChangeView {
        void setListener(KeyboardContract.KeyboardListener listener);

        void showCashAmount(String cashAmount);
    }
}
