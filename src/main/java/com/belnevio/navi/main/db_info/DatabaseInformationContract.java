/*
 * Declares the roles of the database-information screen: a view that DatabaseInformationActivity
 * implements, a presenter it calls for drawer selections and for clearing, and a data source that
 * returns each category as a list of display strings plus a Completable from getDatabase. The
 * presenter talks back to the screen only through the view methods. A nested Tag singleton exposes
 * a fixed tag string through the interface constant constants.
 */
package com.belnevio.navi.main.db_info;

import com.belnevio.navi.base.core.CompletableClearable;
import com.belnevio.navi.base.core.MessageView;
import com.belnevio.navi.base.core.ResultView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public interface DatabaseInformationContract {

    interface DatabaseInformationView extends MessageView {
        /**
         * Callers pass the titles by position, so the argument order must match this signature.
         * The logs title comes seventh, between settings and credit.
         */
        void showMenuTitles(@NotNull String expectedPaymentTitle,
                            @NotNull String actualPayment,
                            @NotNull String currentTripId,
                            @NotNull String tripInfoTitle,
                            @NotNull String driverInfoTitle,
                            @NotNull String settingInfoTitle,
                            @NotNull String logsTitle,
                            @NotNull String creditPayment,
                            @NotNull String cashPayment,
                            @NotNull String giftPayments,
                            @NotNull String giftCard
        );

        /**
         * Each call replaces every row shown, as the activity's adapter does in setItems.
         */
        void showItems(@NotNull List<String> data);

        void hideProgress();

        void showProgress();
    }

    /**
     * Each open method matches one drawer item in the activity. clearDatabase is triggered from
     * the confirm button of the clear-database dialog.
     */
    interface DatabaseInformationPresenter extends ResultView {
        void openExpectedPayments();

        void openActualPayments();

        void openCurrentTrip();

        void openTripInfo();

        void openDriverInfo();

        void openSettings();

        void openLogs();

        void openCreditPayments();

        void openCashPayments();

        void openGiftPayments();

        void openGiftCards();

        void clearDatabase();
    }

    /**
     * Each getter returns one category's rows as display strings and is declared non-null.
     */
    interface DatabaseInformationDataSource extends CompletableClearable {
        @NotNull
        List<String> getTripInfoItems();

        @NotNull
        List<String> getDriverInfoItems();

        @NotNull
        List<String> getSettingItems();

        @NotNull
        List<String> getLogItems();

        @NotNull
        List<String> getPaymentItems();

        @NotNull
        List<String> getCreditItems();

        @NotNull
        List<String> getCashItems();

        @NotNull
        List<String> getGiftPaymentItems();

        @NotNull
        List<String> getGiftCardItems();

        @NotNull
        List<String> getCurrentTripItems();

        @NotNull
        List<String> getActualPaymentItems();

        @NotNull
        io.reactivex.Completable getDatabase();
    }

    /**
     * Holder for the tag string. Its constructor is private, so the static instance is its only
     * instance.
     */
    final class Tag {
        private Tag() {
        }

        @NotNull
        public final String getTag() {
            return TAG;
        }

        static private final String TAG = "DatabaseInformation";

        static final Tag instance = new Tag();
    }

    /**
     * Interface fields are implicitly public static final, so any implementer can reach
     * constants.getTag().
     */
    Tag constants = Tag.instance;
}
