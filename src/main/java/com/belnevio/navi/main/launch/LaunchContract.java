/*
 * Groups the launch screen's roles: a retry view, a presenter, a navigator that reacts to
 * activation results, and a service that reports activation status. Messages maps each result to a
 * fixed flow key, and TagHolder supplies the "Launch" log tag that LaunchPresenter uses.
 */
package com.belnevio.navi.main.launch;

import io.reactivex.Single;

import kotlin.Unit;

import com.belnevio.navi.base.core.ActivationState;
import com.belnevio.navi.base.core.FlowView;
import com.belnevio.navi.base.core.ResultView;

public interface LaunchContract {

    interface RetryView {
        void showRetryDialog(kotlin.jvm.functions.Function0<Unit> tryAgainListener);
    }

    interface Presenter extends ResultView {
    }

    interface ActivationView extends FlowView {
        void onActivationFailed();

        void onActivationSucceeded();

        public final class Messages {
            /**
             * The view argument is ignored; both methods return constant keys that LaunchMessenger
             * passes to startFlowWithKey.
             */
            public static String activationFailedMessage(ActivationView view) {
                return "activationFailed";
            }

            public static String activationSuccessMessage(ActivationView view) {
                return "activationSuccess";
            }
        }
    }

    interface ActivationService {
        Single<ActivationState> getActivationStatus();
    }

    final TagHolder Companion = TagHolder.INSTANCE;
    public final class TagHolder {

        static final TagHolder INSTANCE = new TagHolder();
        private static final String TAG = "Launch";

        private TagHolder() {
        }

        public final String getTag() {
            return TAG;
        }
    }
}
