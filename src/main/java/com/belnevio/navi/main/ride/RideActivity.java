/*
 * Lays out the ride screen and fills its four containers with fragments once the screen has real
 * dimensions. onCreate inflates the layout and registers a one-shot layout listener. When the root
 * is first measured, the driver-info and trip-info containers get a width in proportion to the
 * root width, and the gift-programs container a height in proportion to the root height. Only
 * after that does FragmentSetup add the ads, gift programs, driver details and trip fragments.
 * findCachedView memoizes the view lookups by id for all of these steps.
 */
package com.belnevio.navi.main.ride;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.belnevio.navi.R;
import com.belnevio.navi.ResourceIds;
import com.belnevio.navi.base.codec.ViewExtensionsKt;
import com.belnevio.navi.base.core.BaseActivity;
import com.belnevio.navi.main.ride.ads.AdsFragment;
import com.belnevio.navi.main.ride.gift.GiftProgramsFragment;
import com.belnevio.navi.main.driverdetails.DriverDetailsFragment;
import com.belnevio.navi.main.trip.summary.TripFragment;

import java.util.HashMap;

public final class RideActivity extends BaseActivity {
    /**
     * Fraction of the root height given to the gift-programs container; a root 1000 px tall yields
     * (int)(1000 * 0.32) = 320 px.
     */
    private final double heightRatio = 0.32;
    /**
     * Created lazily on the first lookup; maps each view id to the view found for it.
     */
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContent(R.layout.activity_ride);

        // The fragments are added from inside the layout callback, after the containers are
        // resized, not here.
        sizePanels(new FragmentSetup());
    }

    // Once the root is laid out, sizes the panels relative to it and then runs the callback
    private final void sizePanels(final Function0<Unit> callback) {
        RelativeLayout rootLayout = (RelativeLayout) findCachedView(ResourceIds.Id.rideActivityRoot);
        Intrinsics.checkExpressionValueIsNotNull(rootLayout, "rideActivityRoot");
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                RelativeLayout rootLayout = (RelativeLayout) findCachedView(ResourceIds.Id.rideActivityRoot);
                Intrinsics.checkExpressionValueIsNotNull(rootLayout, "rideActivityRoot");
                // Removing the listener first makes the sizing run only once; the requestLayout
                // below starts another layout pass that would otherwise run this again and add the
                // fragments a second time.
                rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                RelativeLayout rootForWidth = (RelativeLayout) findCachedView(ResourceIds.Id.rideActivityRoot);
                Intrinsics.checkExpressionValueIsNotNull(rootForWidth, "rideActivityRoot");
                int rootWidth = rootForWidth.getWidth();
                RelativeLayout rootForHeight = (RelativeLayout) findCachedView(ResourceIds.Id.rideActivityRoot);
                Intrinsics.checkExpressionValueIsNotNull(rootForHeight, "rideActivityRoot");
                int rootHeight = rootForHeight.getHeight();
                double scrimAlpha = RideActivity.this.getScrimAlpha();
                // getScrimAlpha() serves as a width fraction and the product is truncated toward
                // zero, so a 1080 px root with a fraction of 0.5 gives 540 px to each side
                // container.
                int scrimWidth = (int) ((double) rootWidth * scrimAlpha);
                FrameLayout driverInfoLayout = (FrameLayout) findCachedView(ResourceIds.Id.driverInfoFrameLayout);
                Intrinsics.checkExpressionValueIsNotNull(driverInfoLayout, "driverInfoFrameLayout");
                ViewExtensionsKt.setWidth(driverInfoLayout, scrimWidth);
                FrameLayout tripInfoLayout = (FrameLayout) findCachedView(ResourceIds.Id.tripInfoFrameLayout);
                Intrinsics.checkExpressionValueIsNotNull(tripInfoLayout, "tripInfoFrameLayout");
                ViewExtensionsKt.setWidth(tripInfoLayout, scrimWidth);

                double panelScale = RideActivity.this.heightRatio;
                int panelHeight = (int) ((double) rootHeight * panelScale);
                FrameLayout giftProgramsLayout = (FrameLayout) findCachedView(ResourceIds.Id.giftProgramsFrameLayout);
                Intrinsics.checkExpressionValueIsNotNull(giftProgramsLayout, "giftProgramsFrameLayout");
                ViewExtensionsKt.setHeight(giftProgramsLayout, panelHeight);
                ((RelativeLayout) findCachedView(ResourceIds.Id.rideActivityRoot)).requestLayout();
                callback.invoke();
            }
        });
    }

    private final void showFragment(Fragment fragment, int container) {
        replaceFragment(fragment, container);
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A lookup that found nothing is stored as null, and get cannot tell that apart from a
        // missing key, so such ids are searched again on each call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Function0 whose invoke adds the fragments; super(0) gives the lambda an arity of zero
     * arguments.
     */
    private final class FragmentSetup extends Lambda<Unit> implements Function0<Unit> {
        public final void addFragments() {
            // These container ids match the ones resized above, so the gift programs, driver
            // details and trip fragments go into frames that already have their sizes.
            showFragment(new AdsFragment(), ResourceIds.Id.adsFrameLayout);
            showFragment(new GiftProgramsFragment(), ResourceIds.Id.giftProgramsFrameLayout);
            showFragment(new DriverDetailsFragment(), ResourceIds.Id.driverInfoFrameLayout);
            showFragment(new TripFragment(), ResourceIds.Id.tripInfoFrameLayout);
        }

        @Override
        public Unit invoke() {
            this.addFragments();
            return Unit.INSTANCE;
        }

        FragmentSetup() {
            super(0);
        }
    }
}
