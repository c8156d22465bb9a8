/*
 * Defines the keypad contract: a view with no extra methods, a presenter that turns keypad
 * commands into listener calls, and the listener that receives digits, delete and confirm.
 * KeyboardPresenterDefaults lets implementations reuse the ResultView defaults for setup and
 * release.
 */
package com.belnevio.navi.main.keyboard;

import org.jetbrains.annotations.NotNull;

import com.belnevio.navi.base.core.BaseView;
import com.belnevio.navi.base.core.ResultView;

public interface KeyboardContract {
    interface KeyboardView extends BaseView {

    }

    interface KeyboardPresenter extends ResultView {
        void handleCommand(@NotNull KeyboardCommand command);

        /**
         * The presenter implementation calls these from onResult and clear instead of writing its
         * own setup and release logic.
         */
        final class KeyboardPresenterDefaults {
            public static void initPresenter(KeyboardContract.KeyboardPresenter presenter) {
                ResultView.ResultDefaults.onResultDefault(presenter);
            }

            public static void releasePresenter(KeyboardContract.KeyboardPresenter presenter) {
                ResultView.ResultDefaults.defaultCancel(presenter);
            }
        }
    }

    interface KeyboardListener {
        /**
         * Receives the command's value, 0 to 9.
         */
        void onDigit(int digit);
        void onDelete();
        void onConfirm();
    }
}
