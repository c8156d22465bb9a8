/*
 * Supplies the gift program list and saves the chosen payment method. createCompletable returns a
 * lazy Completable that builds a fresh list of five AppInfo entries each time it is subscribed.
 * getPrograms returns the list last built, so a caller must wait for that Completable to complete
 * before reading it. setPaymentMethod passes straight through to the expected-payment writer, and
 * clear empties and drops the list.
 */
package com.belnevio.navi.main.gift_program;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.storage.ExpectedPaymentContract;
import com.belnevio.navi.base.storage.PaymentMethod;
import com.belnevio.navi.base.storage.app.AppInfo;

import java.util.List;

public final class GiftProgramInteractor implements GiftProgramContract.Interactor {
    private final ExpectedPaymentContract.ExpectedPaymentWriter paymentStorage;
    /**
     * Null until the createCompletable action has run, and null again after clear.
     */
    private List<AppInfo> programs;

    @Override
    public Completable setPaymentMethod(PaymentMethod paymentMethod) {
        Intrinsics.checkParameterIsNotNull(paymentMethod, "paymentMethod");
        // Returns the writer's Completable unchanged; nothing is stored until it is subscribed.
        return this.paymentStorage.updatePaymentMethod(paymentMethod);
    }

    @Override
    public List<AppInfo> getPrograms() {
        return programs;
    }

    @Override
    public Completable createCompletable() {

        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                // Assigned only inside the action, so the list exists only once a subscriber has
                // run it; each run replaces the previous list.
                programs = CollectionsKt.mutableListOf(
                        new AppInfo[]{
                                new AppInfo("Northgate Shuttle","https://assets-dev.example/null/northgate_shuttle_gift_payment.png","DART"),
                                new AppInfo("Eastside Cab Plan","https://assets-dev.example/null/eastside_cab_gift_payment.png","CardOne"),
                                new AppInfo("Maple Valley On-Demand","https://assets-dev.example/null/maple_valley_gift_payment.png","CardOne"),
                                new AppInfo("Metro Town Trips","https://assets-dev.example/null/metro_town_gift_payment.png","MJM"),
                                new AppInfo("Lakeside Express","https://assets-dev.example/null/lakeside_express_gift_payment.png","MJM")
                        }
                );
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {\u2026t.png\", \"MJM\"))\n        }");
        return completable;
    }

    @Override
    public void clear() {
        List<AppInfo> programs = this.programs;
        if(programs != null) {
            // Emptying before nulling also empties the list for any other holder of the same
            // reference, such as the adapter the view was given.
            programs.clear();
        }

        this.programs = (List)null;
    }

    public GiftProgramInteractor(ExpectedPaymentContract.ExpectedPaymentWriter expectedPaymentStorage) {
        Intrinsics.checkParameterIsNotNull(expectedPaymentStorage, "expectedPaymentStorage");
        this.paymentStorage = expectedPaymentStorage;
    }
}
