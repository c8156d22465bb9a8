/*
 * Shows the payment selection screen beside driver and trip panels. onCreate inflates the layout
 * and defers adding the three fragments until the root has been laid out. At that point the driver
 * and trip containers get a width derived from the root width. Then the payment, driver-details
 * and trip fragments are placed into their containers. Views are found through a cache keyed by
 * id.
 */
package com.belnevio.navi.main.payment.select;

import com.belnevio.navi.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.belnevio.navi.ResourceIds;
import com.belnevio.navi.base.codec.ViewExtensionsKt;
import com.belnevio.navi.base.core.BaseActivity;
import com.belnevio.navi.main.driverdetails.DriverDetailsFragment;
import com.belnevio.navi.main.trip.summary.TripFragment;

import java.util.HashMap;

public final class SelectPaymentMethodActivity extends BaseActivity {
    /**
     * Caches views by id for the activity's lifetime; a missing view is stored as null and looked
     * up again on the next call.
     */
    private HashMap viewCache;

    // Sizes the side panels from the root width once laid out, then runs the given action.
    private final void runAfterLayout(final Function0<Unit> act) {
        // The listener removes itself on its first call, so sizing and the given action run once,
        // after the first layout pass, when getWidth() reports the measured width.
        final RelativeLayout relativeLayout = (RelativeLayout) findCachedView(ResourceIds.Id.selectPaymentMethodActivityRoot);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "selectPaymentMethodActivityRoot");
        relativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                RelativeLayout relativeLayout = (RelativeLayout)SelectPaymentMethodActivity.this.findCachedView(ResourceIds.Id.selectPaymentMethodActivityRoot);
                Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "selectPaymentMethodActivityRoot");
                relativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                relativeLayout = (RelativeLayout)SelectPaymentMethodActivity.this.findCachedView(ResourceIds.Id.selectPaymentMethodActivityRoot);
                Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "selectPaymentMethodActivityRoot");
                double width = relativeLayout.getWidth();
                double scrimAlpha = SelectPaymentMethodActivity.this.getScrimAlpha();
                FrameLayout frameLayout = (FrameLayout)SelectPaymentMethodActivity.this.findCachedView(ResourceIds.Id.driverInfoFrameLayout);
                Intrinsics.checkExpressionValueIsNotNull(frameLayout, "driverInfoFrameLayout");
                // Both panels get the same width, truncated by the int cast. For example, a
                // 1200-pixel root and a factor of 0.3 from getScrimAlpha give 360 pixels each.
                int panelWidth = (int) (width * scrimAlpha);
                ViewExtensionsKt.setWidth(frameLayout, panelWidth);
                FrameLayout tripInfoFrameLayout = (FrameLayout)SelectPaymentMethodActivity.this.findCachedView(ResourceIds.Id.tripInfoFrameLayout);
                Intrinsics.checkExpressionValueIsNotNull(tripInfoFrameLayout, "tripInfoFrameLayout");
                ViewExtensionsKt.setWidth(tripInfoFrameLayout, panelWidth);
                RelativeLayout rootLayout = (RelativeLayout)SelectPaymentMethodActivity.this.findCachedView(ResourceIds.Id.selectPaymentMethodActivityRoot);
                // A new layout pass is requested so the changed widths take effect.
                rootLayout.requestLayout();
                // The action runs after sizing, so the fragments go into containers that already
                // have their widths.
                act.invoke();
            }
        });
    }

    /**
     * Static wrapper that lets the inner initializer call replaceFragment.
     */
    public static final void addFragment(SelectPaymentMethodActivity activity, Fragment fragment, int containerId) {
        activity.replaceFragment(fragment, containerId);
    }

    @Override
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View)viewCache.get(id);
        View result = view;
        if (view == null) {
            // Unlike the fragment's cache, this searches the activity's whole window through
            // findViewById.
            result = ((FragmentActivity)this).findViewById(id);
            viewCache.put(id, result);
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_select_payment_method);
        final class FragmentsInitializer extends Lambda implements Function0 {
            FragmentsInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                addPaymentFragments();
                return Unit.INSTANCE;
            }

            public final void addPaymentFragments() {
                // Each fragment goes into its own container: payment selection in the main frame,
                // and driver details and trip summary in the two side panels sized earlier.
                SelectPaymentMethodActivity.addFragment(SelectPaymentMethodActivity.this, new PaymentSelectFragment(), R.id.selectPaymentMethodFrameLayout);
                SelectPaymentMethodActivity.addFragment(SelectPaymentMethodActivity.this, new DriverDetailsFragment(), R.id.driverInfoFrameLayout);
                SelectPaymentMethodActivity.addFragment(SelectPaymentMethodActivity.this, new TripFragment(), R.id.tripInfoFrameLayout);
            }
        }
        // The fragments are added after the first layout rather than during onCreate itself, so
        // their containers already have their final width.
        runAfterLayout(new FragmentsInitializer());
    }
}
