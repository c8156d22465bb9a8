/*
 * Shows the passenger-number screen beside driver-details and trip panels. onCreate inflates the
 * layout and registers a one-shot global layout listener on the root. Once the root has a width,
 * both side panels are resized to a fraction of it, and only then are the three fragments placed
 * into their containers. findCachedView keeps looked-up views in a map keyed by id.
 */
package com.belnevio.navi.main.passenger_number;

import com.belnevio.navi.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.belnevio.navi.ResourceIds;
import com.belnevio.navi.base.codec.ViewExtensionsKt;
import com.belnevio.navi.base.core.BaseActivity;
import com.belnevio.navi.main.driverdetails.DriverDetailsFragment;
import com.belnevio.navi.main.trip.summary.TripFragment;

import java.util.HashMap;

public final class PassengerNumberActivity extends BaseActivity {
    private HashMap viewCache;

    /**
     * onReady runs once, after the first global layout pass and after the panel widths are
     * applied.
     */
    private final void setupLayout(final kotlin.jvm.functions.Function0<Unit> onReady) {
        RelativeLayout root = (RelativeLayout) this.findCachedView(ResourceIds.Id.selectPassengerNumberActivityRoot);
        Intrinsics.checkExpressionValueIsNotNull(root, "selectPassengerNumberActivityRoot");
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                RelativeLayout layout = (RelativeLayout) PassengerNumberActivity.this.findCachedView(ResourceIds.Id.selectPassengerNumberActivityRoot);
                Intrinsics.checkExpressionValueIsNotNull(layout, "selectPassengerNumberActivityRoot");
                // Removing the listener first makes this block run only once; otherwise every
                // later layout pass, including the one requested below, would run it again and add
                // the fragments again.
                layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                layout = (RelativeLayout) PassengerNumberActivity.this.findCachedView(ResourceIds.Id.selectPassengerNumberActivityRoot);
                Intrinsics.checkExpressionValueIsNotNull(layout, "selectPassengerNumberActivityRoot");
                double width = (double) layout.getWidth();
                double ratio = PassengerNumberActivity.this.getScrimAlpha();
                FrameLayout driverInfo = (FrameLayout) PassengerNumberActivity.this.findCachedView(ResourceIds.Id.driverInfoFrameLayout);
                Intrinsics.checkExpressionValueIsNotNull(driverInfo, "driverInfoFrameLayout");
                // Example: a root 1080 wide with a ratio of 0.25 gives 270.0, cast to 270 and
                // applied to both panels; any fractional pixel is dropped by the int cast.
                int panelWidth = (int) (width * ratio);
                ViewExtensionsKt.setWidth(driverInfo, panelWidth);
                FrameLayout tripInfo = (FrameLayout) PassengerNumberActivity.this.findCachedView(ResourceIds.Id.tripInfoFrameLayout);
                Intrinsics.checkExpressionValueIsNotNull(tripInfo, "tripInfoFrameLayout");
                ViewExtensionsKt.setWidth(tripInfo, panelWidth);
                ((RelativeLayout) PassengerNumberActivity.this.findCachedView(ResourceIds.Id.selectPassengerNumberActivityRoot)).requestLayout();
                onReady.invoke();
            }
        });
    }

    /**
     * Static helper that forwards to replaceFragment; the local action class in onCreate uses it.
     */
    public static final void showFragment(PassengerNumberActivity activity, Fragment fragment, int container) {
        activity.replaceFragment(fragment, container);

    }

    @Override
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        // A null from findViewById is cached as well, but it reads back as null, so it is looked
        // up again next time.
        if (view == null) {
            view = ((FragmentActivity) this).findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.inflateContent(R.layout.activity_select_passenger_number);
        // The action's work runs only when setupLayout calls onReady, not during onCreate itself.
        final class ShowFragmentsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            ShowFragmentsAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.showFragments();
                return Unit.INSTANCE;
            }

            public final void showFragments() {
                // The passenger-number grid fills its own container, while the two resized side
                // containers get the driver-details and trip fragments.
                PassengerNumberActivity.showFragment(PassengerNumberActivity.this, new PassengerNumberFragment(), R.id.selectPassengerNumberFrameLayout);
                PassengerNumberActivity.showFragment(PassengerNumberActivity.this, new DriverDetailsFragment(), R.id.driverInfoFrameLayout);
                PassengerNumberActivity.showFragment(PassengerNumberActivity.this, new TripFragment(), R.id.tripInfoFrameLayout);
            }

        }
        this.setupLayout(new ShowFragmentsAction());
    }
}
