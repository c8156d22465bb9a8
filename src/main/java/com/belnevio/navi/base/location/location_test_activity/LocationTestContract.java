/*
 * Defines the location test screen's view and presenter. The view receives Location objects to
 * show. The presenter is also a ResultView and starts and stops tracking. Tag holds the shared log
 * tag.
 */
package com.belnevio.navi.base.location.location_test_activity;

import android.location.Location;

import com.belnevio.navi.base.core.ResultView;

public interface LocationTestContract {
    Tag Companion = Tag.INSTANCE;

    interface LocationTestView {
        void showLocation(Location location);
    }

    interface LocationTestPresenter extends ResultView {
        void start();

        void stop();
    }

    final class Tag {
        static final Tag INSTANCE = new Tag();
        private static final String tag = "LocationTestActivity";

        public final String getTag() {
            return tag;
        }

        private Tag() {
        }
    }


}
