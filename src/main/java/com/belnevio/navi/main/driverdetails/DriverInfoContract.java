/*
 * Defines the driver-details screen's contract: a view that renders driver data, an interactor
 * that loads and caches one driver, and a presenter that connects them. ScreenName is a singleton
 * whose name serves as the tag when the presenter logs errors.
 */
package com.belnevio.navi.main.driverdetails;

import com.belnevio.navi.base.core.BaseView;
import com.belnevio.navi.base.core.CompletableClearable;
import com.belnevio.navi.base.core.ResultView;
import com.belnevio.navi.base.storage.DriverInfo;

public interface DriverInfoContract {
    /**
     * Shared singleton, so every user of the contract reads the same name.
     */
    ScreenName names = ScreenName.INSTANCE;

    interface DriverInfoView extends BaseView {
        /**
         * Fills the whole driver card in one call; the presenter passes an empty string for a
         * missing plate or phone.
         */
        void showDriver(String imagePath, String name, String plate, String phone);
        void showName(String name);
        void showPhone(String imagePath);
    }

    interface DriverInteractor extends CompletableClearable {
        DriverInfo getDriver();
    }

    interface DriverInfoPresenter extends ResultView {
        void showInfo();
    }

    final class ScreenName {
        private static final String NAME = "DriverInfo";

        /**
         * Only instance; the private constructor blocks any other.
         */
        static final ScreenName INSTANCE = new ScreenName();

        private ScreenName() {}

        public final String getName() {
            return NAME;
        }
    }
}
