/*
 * Declares the parts of the gift payment screen and how they meet. The view shows titles, errors,
 * progress and approval, and the listener takes the change payment click. The interactor works
 * over gift card, gift payment and actual payment storage, and the navigator moves the flow to
 * named screens. NavigatorDefaults and InteractorDefaults hold shared bodies that implementers
 * call from their own methods, as GiftPaymentRouter and GiftPaymentInteractor do.
 */
package com.belnevio.navi.main.payment.gift;

import io.reactivex.Completable;
import io.reactivex.Single;

import com.belnevio.navi.base.core.CompletableClearable;
import com.belnevio.navi.base.core.FlowView;
import com.belnevio.navi.base.core.Reloadable;
import com.belnevio.navi.base.core.ResultView;
import com.belnevio.navi.base.storage.CardType;

public interface GiftPaymentContract {
    public static final Companion COMPANION = Companion.INSTANCE;

    public interface ChangePaymentListener extends ResultView {
        void onChangePaymentClicked();
    }

    public static final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }

    public interface GiftPaymentNavigator extends FlowView {
        void navigateToChangePaymentMethod();

        void navigateToDefault();

        void navigateToGiftPaymentSuccess();

        /**
         * Each method returns a fixed key that the router passes to startFlowWithKey; the
         * navigator argument is never read.
         */
        public static final class NavigatorDefaults {
            public static String defaultScreenName(GiftPaymentNavigator giftPaymentNavigator) {
                return "default";
            }

            public static String giftPaymentSuccessScreenName(GiftPaymentNavigator giftPaymentNavigator) {
                return "giftPaymentSuccess";
            }

            public static String changePaymentScreenName(GiftPaymentNavigator giftPaymentNavigator) {
                return "changePaymentMethod";
            }
        }
    }

    public interface Interactor extends CompletableClearable {
        Completable addGiftCard(CardType cardType, String cardNumber, boolean isAuthorized, int balance);

        boolean isApproved();

        Single<Integer> observeActualPayment();

        Completable submitGiftCard(String cardNumber, String expirationDate, int amount);

        public static final class InteractorDefaults {
            /**
             * Cancelling is left to CompletableDefaults.defaultCancel, so an implementer's clear()
             * can simply forward here.
             */
            public static void clearInteractor(Interactor interactor) {
                CompletableClearable.CompletableDefaults.defaultCancel(interactor);
            }
        }
    }

    public interface GiftPaymentView extends Reloadable {
        void hideSubTitle();

        void hideTitle();

        void setErrorText(String text);

        void setTitleText(String text);

        void showError();

        void showPaymentApproved();

        void showSubTitle(String text);
    }
}
