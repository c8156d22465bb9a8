/*
 * Declares the passenger-number screen's roles: a Screen that takes a selection listener and shows
 * numbers in a grid, a Presenter, and a Lifecycle whose Defaults forward to
 * CompletableClearable.CompletableDefaults, passing the lifecycle itself.
 */
package com.belnevio.navi.main.passenger_number;

import kotlin.Unit;

import com.belnevio.navi.base.core.CompletableClearable;
import com.belnevio.navi.base.core.ResultView;

import java.util.List;

public interface PassengerNumberContract {
    interface Screen {
        /**
         * In PassengerNumberFragment this creates the adapter, so there it must precede
         * showPassengerNumbers for the numbers to appear.
         */
        void setSelectionListener(kotlin.jvm.functions.Function1<? super Integer, Unit> listener);

        /**
         * The fragment uses the second argument as the grid's column count.
         */
        void showPassengerNumbers(List<String> numberOfPassengersList, int numberOfColumns);
    }
    interface Presenter extends ResultView {
    }

    interface Lifecycle extends CompletableClearable {
        public static final class Defaults {

            public static io.reactivex.Completable lifecycleEvents(Lifecycle lifecycle) {
                return CompletableClearable.CompletableDefaults.createCompletable(lifecycle);
            }

            public static void disposeLifecycle(Lifecycle lifecycle) {
                CompletableClearable.CompletableDefaults.defaultCancel(lifecycle);
            }

        }
    }
}
