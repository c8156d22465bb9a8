/*
 * Declares the splash screen's presenter, view and interactor roles plus shared constants.
 * Companion holds the payment step that the presenter resets to on each start and the tag used
 * when logging its errors. Both are reached through the interface's implicitly static companion
 * field.
 */
package com.belnevio.navi.main.splash;

import com.belnevio.navi.base.core.CompletableClearable;
import com.belnevio.navi.base.core.ResultView;
import com.belnevio.navi.base.payment.state.PaymentStep;

public interface SplashContract {
    final class Companion {
        static final SplashContract.Companion INSTANCE = new SplashContract.Companion();
        /**
         * Written to the payment state holder at the start of every onResult.
         */
        private static final PaymentStep defaultStatus = PaymentStep.UNDEFINED;
        private static final String tag = "SplashScreenActivity";

        private Companion() {
        }

        public final PaymentStep getDefaultStatus() {
            return defaultStatus;
        }

        public final String getTag() {
            return tag;
        }
    }

    Companion companion = Companion.INSTANCE;

    interface SplashInteractor extends CompletableClearable {
        String getImageUrl();
    }

    interface SplashPresenter extends ResultView {
    }

    interface SplashView {
        void showImage(String url);
    }
}
