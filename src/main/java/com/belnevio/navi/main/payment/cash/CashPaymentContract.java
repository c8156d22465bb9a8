/*
 * Groups the contracts of the cash payment screen: the interactor loads, saves and deletes payment
 * data, the navigator leaves for other flows by key, and the presenter reacts to the view's two
 * buttons. Nested Defaults classes carry shared static bodies that the implementations call.
 * Companion exposes the "CashPayment" tag used when logging.
 */
package com.belnevio.navi.main.payment.cash;

import io.reactivex.Completable;
import com.belnevio.navi.base.core.BaseView;
import com.belnevio.navi.base.core.CompletableClearable;
import com.belnevio.navi.base.core.FlowView;
import com.belnevio.navi.base.core.ResultView;

import java.util.List;

public interface CashPaymentContract {
    /**
     * The presenter passes getTag() from this singleton as the tag for every log call.
     */
    CashPaymentTag Companion = CashPaymentTag.INSTANCE;

    public interface CashPaymentInteractor extends CompletableClearable {
        Completable saveCashPayment(int amount);

        int getExpectedPayment();

        int getActualPayment();

        Completable deleteCashPayment();

        /**
         * clear here only forwards to the shared default cancel of CompletableClearable.
         */
        public static final class CashPaymentInteractorDefaults {
            public static void clear(CashPaymentInteractor interactor) {
                CompletableClearable.CompletableDefaults.defaultCancel(interactor);
            }
        }
    }

    public interface CashPaymentNavigator extends FlowView {
        void showChangePaymentMethod();

        void showCalculateChange();

        /**
         * Fixed keys that CashPaymentNavigatorImpl hands to startFlowWithKey. The navigator
         * argument is not read.
         */
        public static final class CashPaymentNavigatorDefaults {
            public static String getChangePaymentMethodKey(CashPaymentNavigator navigator) {
                return "changePaymentMethod";
            }

            public static String getCalculateChangeKey(CashPaymentNavigator navigator) {
                return "calculateChange";
            }
        }
    }

    public interface CashPaymentPresenter extends ResultView {
        void onChangePaymentMethodClicked();

        void onCalculateChangeClicked();
    }

    public interface CashPaymentView extends BaseView {
        void showTransactionDetails(List<TransactionDetail> details);

        void showTotal(String totalAmount);
    }

    /**
     * Eager singleton built in the static initializer. The private constructor prevents any other
     * instance.
     */
    public static final class CashPaymentTag {
        static final CashPaymentTag INSTANCE;
        private static final String NAME = "CashPayment";

        public final String getTag() {
            return CashPaymentTag.NAME;
        }

        private CashPaymentTag() {
        }

        static {
            INSTANCE = new CashPaymentTag();
        }
    }
}
