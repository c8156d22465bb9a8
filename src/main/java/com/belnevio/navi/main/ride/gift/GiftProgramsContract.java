/*
 * Declares the roles on the gift programs screen. The presenter is a ResultView. The interactor
 * supplies the program list and a gift flag through a clearable completable. The view shows
 * programs with a position callback and can show messages.
 */
package com.belnevio.navi.main.ride.gift;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.belnevio.navi.base.core.CompletableClearable;
import com.belnevio.navi.base.core.MessageView;
import com.belnevio.navi.base.core.ResultView;
import com.belnevio.navi.base.storage.app.AppInfo;

import java.util.List;

public interface GiftProgramsContract {
    public interface Presenter extends ResultView {
    }

    public interface Interactor extends CompletableClearable {
        List<AppInfo> getPrograms();

        boolean isGiftEnabled();
    }

    public interface GiftProgramsView extends MessageView {
        void showPrograms(List<AppInfo> programs, Function1<? super Integer, Unit> listener);
    }

    public static final class Tag {
        /**
         * Fixed name returned by getTag().
         */
        private static final String NAME = "GiftPrograms";
        static final Tag INSTANCE;

        public final String getTag() {
            return Tag.NAME;
        }

        static {
            INSTANCE = new Tag();
        }

        private Tag() {
            super();
        }
    }

    /**
     * Shared singleton; GiftProgramsPresenter passes its tag to the logger when a load fails.
     */
    public static final Tag KEY = Tag.INSTANCE;
}
