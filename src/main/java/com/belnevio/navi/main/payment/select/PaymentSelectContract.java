/*
 * Defines the parts of the payment-method selection screen and the constants they share. The view
 * receives a list of items plus a click callback. The presenter drives loading and clearing. The
 * interactor loads data through a completable and keeps it for later getters. The router starts a
 * follow-up flow named by one of the RouterKeys strings. Companion holds the log tag and the
 * payment step the presenter reports when the screen opens.
 */
package com.belnevio.navi.main.payment.select;

import io.reactivex.Completable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.belnevio.navi.base.core.CompletableClearable;
import com.belnevio.navi.base.core.FlowView;
import com.belnevio.navi.base.core.ResultView;
import com.belnevio.navi.base.payment.state.PaymentStep;
import com.belnevio.navi.base.storage.PaymentMethod;
import com.belnevio.navi.main.payment.select.item.PaymentMethodItem;

import java.util.List;

public interface PaymentSelectContract {

    /**
     * Shared instance, so callers reach the tag and screen as PaymentSelectContract.companion.
     */
    Companion companion = Companion.INSTANCE;

    public final class Companion {
        private static final PaymentStep screen;
        static final Companion INSTANCE;
        private static final String TAG = "SelectPaymentMethod";

        static {
            INSTANCE = new Companion();
            screen = PaymentStep.PAYMENT_METHOD_SELECTION;
        }

        private Companion() {
            super();
        }

        public final String getTag() {
            return Companion.TAG;
        }

        public final PaymentStep getScreen() {
            return Companion.screen;
        }
    }

    /**
     * The data methods return what the last completed load stored, so they are meaningful only
     * after that load finishes. createCompletable and clear are inherited rather than declared
     * here.
     */
    public interface PaymentSelectInteractor extends CompletableClearable {
        public final class InteractorDefaults {
            public static void dispose(PaymentSelectInteractor interactor) {
                CompletableClearable.CompletableDefaults.defaultCancel(interactor);
            }
        }

        Completable selectPaymentMethod(PaymentMethod paymentMethod);

        List<PaymentMethod> getPaymentMethods();

        boolean isGiftCardAuthorized();

        boolean hasApprovedGiftPayments();
    }

    public interface PaymentSelectRouter extends FlowView {
        public final class RouterKeys {
            /**
             * Each key returns a fixed string and ignores the router argument. The string names
             * the flow that the router implementation hands to startFlowWithKey.
             */
            public static String creditCardKey(PaymentSelectRouter router) {
                return "creditCardPayment";
            }

            public static String creditCardSplitKey(PaymentSelectRouter router) {
                return "creditCardPaymentSplit";
            }

            public static String giftCardKey(PaymentSelectRouter router) {
                return "giftCardPayment";
            }

            public static String cashSplitKey(PaymentSelectRouter router) {
                return "cashPaymentSplit";
            }

            public static String cashKey(PaymentSelectRouter router) {
                return "cashPayment";
            }
        }

        void navigateToGiftCard();

        void navigateToCashSplit();

        void navigateToCash();

        void navigateToCreditCard();

        void navigateToCreditCardSplit();
    }

    public interface PaymentSelectPresenter extends ResultView {
    }

    interface PaymentSelectView {
        void showPaymentMethods(List<PaymentMethodItem> paymentMethodItems, Function1<? super PaymentMethodItem, Unit> listener);
    }
}
