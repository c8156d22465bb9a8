/*
 * Contract of the trip summary screen: the view receives display strings and the total, the
 * interactor exposes loaded status, payment and sum, and the presenter exposes the price rows
 * shared with the view's list.
 */
package com.belnevio.navi.main.trip.summary;

import com.belnevio.navi.base.core.BaseView;
import com.belnevio.navi.base.core.CompletableClearable;
import com.belnevio.navi.base.core.ResultView;
import com.belnevio.navi.base.storage.ExpectedPayment;
import com.belnevio.navi.base.storage.TripStatus;

import java.util.List;

public interface TripContract {

    public interface TripView extends BaseView {

        void refreshPriceDetails();

        void showTitle(String title);

        void showStatusTitle(String tripStatusTitle);

        void showStatus(String tripStatus);

        /**
         * Takes the raw amount; the view formats it for display.
         */
        void showTotal(int total);

    }

    public interface Interactor
            extends CompletableClearable {

        TripStatus getStatus();

        ExpectedPayment getExpectedPayment();

        int getTotalSum();

    }

    public interface Presenter extends ResultView {

        List<PriceDetail> getPriceDetails();

    }

    public final class LogTag {

        static final LogTag instance = new LogTag();

        private static final String tag = "TripFragment";

        private LogTag() {}

        public final String getTag() {
            return tag;
        }
    }

    /**
     * Interface fields are implicitly static and final, so this one shared instance supplies the
     * log tag "TripFragment".
     */
    LogTag constants = LogTag.instance;
}
