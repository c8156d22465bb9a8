/*
 * Declares the info tip screen: a view that shows a title and an information text, and a presenter
 * whose default start hands it to the ResultView default onResult.
 */
package com.belnevio.navi.main.tip.info;

import com.belnevio.navi.base.core.BaseView;
import com.belnevio.navi.base.core.ResultView;

public interface TipContract {
    interface TipView extends BaseView {
        void showTitle(String title);
        void showInformation(String information);
    }

    interface TipPresenter extends ResultView {
        final class TipPresenterDefaults {
            public static void start(final TipPresenter presenter) {
                ResultView.ResultDefaults.onResultDefault(presenter);
            }
        }
    }
}
