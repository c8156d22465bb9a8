package com.belnevio.navi.main.payment.cash.calculate_change;

import a.a.o;

import com.belnevio.navi.base.ui.BasePresenter;
import com.belnevio.navi.base.core.CompletableClearable;
import com.belnevio.navi.main.keyboard.KeyboardContract;

public interface CalculateChangeContract {
    /**
     * Shared tag holder, so every log line from this screen uses the same tag string.
     */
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
        a.a.a_2 saveChange(int cashAmount);

        /**
         * The presenter overwrites its typed amount with each value emitted here.
         */
        o<Integer> observeCashAmount();

        /**
         * Static helpers forwarding to the CompletableClearable defaults, so implementers can
         * delegate clear and clearAsync without logic of their own.
         */
        final class DefaultImpls {
            public static a.a.a_2 clearAsync(ChangeInteractor interactor) {
                return CompletableClearable.DefaultImpls.clearAsync(interactor);
            }

            public static void clear(ChangeInteractor interactor) {
                CompletableClearable.DefaultImpls.clear(interactor);
            }
        }
    }

    interface CalculateChangePresenter extends BasePresenter {}

    interface CalculateChangeView {
        void setListener(KeyboardContract.KeyboardListener listener);

        void showCashAmount(String cashAmount);
    }
}
