/*
 * Declares the parts of the custom tip screen and how they talk: the view shows an amount and
 * hosts a keyboard listener, the interactor saves a custom tip and reads back the payment method
 * and tip amount, and the payment method presenter starts a card or cash flow. It also holds the
 * shared log tag and fixed flow keys.
 */
package com.belnevio.navi.main.tip.custom_tip;

import com.belnevio.navi.base.core.CompletableClearable;
import com.belnevio.navi.base.core.FlowView;
import com.belnevio.navi.base.core.ResultView;
import com.belnevio.navi.base.storage.PaymentMethod;
import com.belnevio.navi.main.keyboard.KeyboardContract;

import io.reactivex.Completable;

public interface CustomTipContract {
    /**
     * Single shared constants object, reached as CustomTipContract.tags; its tag is attached to
     * every error the presenter logs.
     */
    CustomTipConstants tags = CustomTipConstants.INSTANCE;

    public static final class CustomTipConstants {
        static final CustomTipConstants INSTANCE = new CustomTipConstants();
        private static final String TAG = "CustomTip";

        public final String getTag() {
            return TAG;
        }

        private CustomTipConstants() {
        }
    }

    public interface PaymentMethodPresenter extends FlowView {
        void selectCreditCard();

        void selectCash();

        /**
         * These are fixed flow keys; the presenter argument is not used.
         */
        public static final class PaymentMethodPresenterKeys {
            public static String getCreditCardKey(PaymentMethodPresenter presenter) {
                return "creditCardPayment";
            }

            public static String getCashKey(PaymentMethodPresenter presenter) {
                return "cashPayment";
            }
        }
    }

    public interface CustomTipInteractor extends CompletableClearable {
        /**
         * Returns a Completable; the shown implementation writes the amount with the CUSTOM tips
         * percent instead of reading anything.
         */
        Completable loadExpectedPayment(int amount);

        PaymentMethod getPaymentType();

        int getTipAmount();

        public static final class CustomTipInteractorDefaults {
            /**
             * Shared clear behaviour, which hands the interactor to the CompletableClearable
             * default cancel.
             */
            public static void start(final CustomTipInteractor interactor) {
                CompletableClearable.CompletableDefaults.defaultCancel(interactor);
            }
        }
    }

    public interface CustomTipPresenter extends ResultView {
    }

    public interface CustomTipView {
        void showAmount(String tips);

        void setPaymentListener(KeyboardContract.KeyboardListener listener);
    }
}
