/*
 * Loads the gift program list and records whether a gift card is already stored. createCompletable
 * first reads the current-card flag from the storage reader and saves it. Then, whatever the
 * flag's value, it replaces the list with a fresh one holding five fixed AppInfo entries. The
 * presenter reads getPrograms() and isGiftEnabled() only after the completable finishes; before
 * that, or after clear(), getPrograms() returns null.
 */
package com.belnevio.navi.main.ride.gift;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.belnevio.navi.base.storage.GiftCardStorage;
import com.belnevio.navi.base.storage.app.AppInfo;

import java.util.ArrayList;
import java.util.List;

public final class GiftProgramsInteractor implements GiftProgramsContract.Interactor {
    /**
     * Queried each time createCompletable() is called.
     */
    private GiftCardStorage.GiftCardReader storageReader;
    /**
     * Null until a load completes and again after clear(); the presenter treats null as nothing to
     * show.
     */
    private List<AppInfo> gifts;
    /**
     * True when storage reported a current gift card; clicks then show a message instead of
     * starting the flow. Starts as false and keeps its last value across clear().
     */
    private boolean giftEnabled;

    @Override
    public Completable createCompletable() {
        // doOnSuccess runs before flatMapCompletable, so the flag is set before the list is built
        // and before the subscriber's completion callback runs.
        Completable completable = storageReader.isCurrentGiftCardPresent().doOnSuccess(new Consumer<Boolean>() {
            @Override
            public final void accept(Boolean present) {
                GiftProgramsInteractor interactor = GiftProgramsInteractor.this;
                access$setEnabled(interactor, present.booleanValue());
            }
        }).flatMapCompletable(new Function<Boolean, CompletableSource>() {
            @Override
            public final Completable apply(Boolean it) {
                Completable completable = Completable.fromAction(new Action() {
                    @Override
                    public final void run() {
                        // A new list on each run, so repeated loads don't stack entries: two runs
                        // leave five entries, not ten.
                        access$setGiftPrograms$p(GiftProgramsInteractor.this, new ArrayList());
                        List programs = access$getGiftPrograms$p(GiftProgramsInteractor.this);
                        if (programs != null) {
                            // Insertion order here becomes the order of tiles in the horizontal
                            // list.
                            programs.add(new AppInfo("Torrance Transit", "https://gift-assets.example/null/torrance_transit_gift_payment.png", "DART"));
                        }
                        List programs2 = access$getGiftPrograms$p(GiftProgramsInteractor.this);
                        if (programs2 != null) {
                            programs2.add(new AppInfo("WeHo Taxi Program", "https://gift-assets.example/null/weho_taxi_gift_payment.png", "CardOne"));
                        }
                        List programs3 = access$getGiftPrograms$p(GiftProgramsInteractor.this);
                        if (programs3 != null) {
                            programs3.add(new AppInfo("Beverli Hills Dial-A-Ride", "https://gift-assets.example/null/beverli_hills_gift_payment.png", "CardOne"));
                        }
                        List programs4 = access$getGiftPrograms$p(GiftProgramsInteractor.this);
                        if (programs4 != null) {
                            programs4.add(new AppInfo("LA City Ride", "https://gift-assets.example/null/city_ride_gift_payment.png", "MJM"));
                        }
                        List programs5 = access$getGiftPrograms$p(GiftProgramsInteractor.this);
                        if (programs5 != null) {
                            programs5.add(new AppInfo("MJM Dart", "https://gift-assets.example/null/dart_ride_gift_payment.png", "MJM"));
                        }
                    }
                });
                return completable;
            }
        });
        return completable;
    }

    @Override
    public List<AppInfo> getPrograms() {
        return gifts;
    }

    @Override
    public void clear() {
        List<AppInfo> gifts = this.gifts;
        if (gifts != null) {
            // The adapter was given this same list object, so emptying it here also empties what
            // the adapter reads.
            gifts.clear();
        }

        this.gifts = null;
    }

    @Override
    public boolean isGiftEnabled() {
        return giftEnabled;
    }

    public GiftProgramsInteractor(GiftCardStorage.GiftCardReader storageCardStorageReader) {
        super();
        this.storageReader = storageCardStorageReader;
    }

    /**
     * Static accessors let the anonymous callbacks read and write the private fields.
     */
    public static final List access$getGiftPrograms$p(GiftProgramsInteractor interactor) {
        return interactor.gifts;
    }

    public static final void access$setGiftPrograms$p(GiftProgramsInteractor interactor, List programs) {
        interactor.gifts = programs;
    }

    public static final void access$setEnabled(GiftProgramsInteractor interactor, boolean enabled) {
        interactor.giftEnabled = enabled;
    }
}
