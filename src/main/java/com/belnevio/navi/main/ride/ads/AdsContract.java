/*
 * Groups the ads screen's view, interactor and presenter interfaces with the log tag they share.
 * AdsTag is a single instance built in a static initializer and exposed through the adsTag
 * constant, whose getTag returns "Ads".
 */
package com.belnevio.navi.main.ride.ads;

import com.belnevio.navi.base.core.BaseView;
import com.belnevio.navi.base.core.CompletableClearable;
import com.belnevio.navi.base.core.ResultView;

public interface AdsContract {
    interface AdsView extends BaseView {
        void showImage(String image);
    }

    interface AdsInteractor extends CompletableClearable {}

    interface AdsPresenter extends ResultView {}

    final class AdsTag {
        private static final String tag = "Ads";
        static final AdsContract.AdsTag INSTANCE;

        private AdsTag() {
        }

        public final String getTag() {
            return tag;
        }

        static {
            AdsTag instance = new AdsTag();
            INSTANCE = instance;
        }
    }

    /**
     * Interface fields are implicitly public static final, so the presenter's error logging
     * reaches this as AdsContract.adsTag.
     */
    AdsContract.AdsTag adsTag = AdsContract.AdsTag.INSTANCE;
}
