/*
 * Defines the contracts for the tip selection screen. They cover a view that shows tip labels and
 * reports the chosen position, a presenter with only inherited members, an interactor that loads
 * the expected payment and saves a tip, and a payment view that starts one flow per payment
 * choice. Constants holds the log tag. The nested Defaults classes give static forms of interface
 * defaults that implementers forward to.
 */
package com.belnevio.navi.main.tip;

import kotlin.Unit;
import com.belnevio.navi.base.payment.state.PaymentStep;
import com.belnevio.navi.base.core.BaseView;
import com.belnevio.navi.base.core.CompletableClearable;
import com.belnevio.navi.base.core.FlowView;
import com.belnevio.navi.base.core.ResultView;
import com.belnevio.navi.base.storage.PaymentMethod;
import com.belnevio.navi.base.storage.TipsPercent;

import java.util.List;

public interface SelectTipContract {
    Constants CONSTANTS = Constants.INSTANCE;

    public static final class Constants {
        static final Constants INSTANCE = new Constants();
        private static final String TAG = "SelectTip";
        private static final PaymentStep feature = PaymentStep.TIP_SELECTION;

        private Constants() {
        }

        public final String getTag() {
            return TAG;
        }
    }

    public interface Interactor extends CompletableClearable {
        /**
         * TipPresenterImpl multiplies this by the chosen percentage to get the tip amount that is
         * saved.
         */
        int getExpectedAmount();


        PaymentMethod getPaymentType();

        /**
         * amount is the computed tip in the same units as getExpectedAmount; completion means the
         * choice was stored.
         */
        io.reactivex.Completable saveTipPercent(int amount, TipsPercent tipsPercent);

        public static final class InteractorDefaults {
            /**
             * Forwards to the shared cancel default from CompletableClearable.
             */
            public static void dispose(Interactor interactor) {
                CompletableClearable.CompletableDefaults.defaultCancel(interactor);
            }
        }
    }

    public interface TipPaymentView extends FlowView {
        void selectCash();

        void selectCreditCard();

        void selectCustomTip();

        void selectGiftCard();

        public static final class TipPaymentViewDefaults {
            /**
             * Each key names the flow started for one choice; the keys are fixed strings and do
             * not depend on the view passed in.
             */
            public static String cashKey(TipPaymentView view) {
                return "cashPayment";
            }

            public static String creditCardKey(TipPaymentView view) {
                return "creditCardPayment";
            }

            public static String customTipKey(TipPaymentView view) {
                return "customTip";
            }

            public static String giftCardKey(TipPaymentView view) {
                return "giftCardPayment";
            }
        }
    }

    public interface TipPresenter extends ResultView {
    }

    public interface TipView extends BaseView {
        /**
         * listener receives the adapter position of the tapped entry in tips.
         */
        void showTips(List<String> tips, kotlin.jvm.functions.Function1<? super Integer, Unit> listener);
    }

}
