/*
 * Hosts the tip selection screen. onCreate inflates the layout and then waits for the root
 * RelativeLayout's first global layout pass. At that point it sizes the driver and trip containers
 * from the root's measured width, and only then attaches the tip, driver details and trip
 * fragments. Views are looked up through findCachedView, which keeps findViewById results in a
 * lazily created map keyed by id.
 */
package com.belnevio.navi.main.tip;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.belnevio.navi.R;
import com.belnevio.navi.base.codec.ViewExtensionsKt;
import com.belnevio.navi.base.core.BaseActivity;
import com.belnevio.navi.main.driverdetails.DriverDetailsFragment;
import com.belnevio.navi.main.trip.summary.TripFragment;

import java.util.HashMap;

public final class SelectTipActivity extends BaseActivity {
    /**
     * Created on first lookup. A null result is stored but not treated as a hit, so that id is
     * searched again on the next call.
     */
    private HashMap viewCache;

    /**
     * Registers a one-shot global layout listener. The callback runs after the widths are applied,
     * so fragments go into containers that already have their final width.
     */
    private final void waitForLayout(final kotlin.jvm.functions.Function0<Unit> callback) {
        RelativeLayout selectTipActivityRoot = (RelativeLayout) findCachedView(R.id.selectTipActivityRoot);
        Intrinsics.checkExpressionValueIsNotNull(selectTipActivityRoot, "selectTipActivityRoot");
        selectTipActivityRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                RelativeLayout selectTipActivityRoot = (RelativeLayout) SelectTipActivity.this.findCachedView(R.id.selectTipActivityRoot);
                Intrinsics.checkExpressionValueIsNotNull(selectTipActivityRoot, "selectTipActivityRoot");
                // Removed first so it fires once; the requestLayout below would otherwise trigger
                // it again and repeat the resize and fragment attachment.
                selectTipActivityRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RelativeLayout rootForWidth = (RelativeLayout) SelectTipActivity.this.findCachedView(R.id.selectTipActivityRoot);
                Intrinsics.checkExpressionValueIsNotNull(rootForWidth, "selectTipActivityRoot");
                double availableWidth = rootForWidth.getWidth();
                double scrimAlpha = SelectTipActivity.this.getScrimAlpha();
                FrameLayout driverInfoFrameLayout = (FrameLayout) SelectTipActivity.this.findCachedView(R.id.driverInfoFrameLayout);
                Intrinsics.checkExpressionValueIsNotNull(driverInfoFrameLayout, "driverInfoFrameLayout");
                // Both containers get the same width: the root width times getScrimAlpha,
                // truncated. For example, a 1080 px root and a factor of 0.5 give 540 px.
                int frameWidth = (int) (availableWidth * scrimAlpha);
                ViewExtensionsKt.setWidth(driverInfoFrameLayout, frameWidth);
                FrameLayout tripInfoFrameLayout = (FrameLayout) SelectTipActivity.this.findCachedView(R.id.tripInfoFrameLayout);
                Intrinsics.checkExpressionValueIsNotNull(tripInfoFrameLayout, "tripInfoFrameLayout");
                ViewExtensionsKt.setWidth(tripInfoFrameLayout, frameWidth);
                ((RelativeLayout) SelectTipActivity.this.findCachedView(R.id.selectTipActivityRoot)).requestLayout();
                callback.invoke();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_select_tip);
        // Puts the tip, driver and trip fragments into their containers once the root is laid out.
        final class AttachFragmentsLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            AttachFragmentsLambda() {
                super(0);
            }

            @Override
            public Object invoke() {
                attachFragments();
                return Unit.INSTANCE;
            }

            public final void attachFragments() {
                SelectTipActivity.attachFragment(SelectTipActivity.this, new TipFragment(), R.id.selectTpFrameLayout);
                SelectTipActivity.attachFragment(SelectTipActivity.this, new DriverDetailsFragment(), R.id.driverInfoFrameLayout);
                SelectTipActivity.attachFragment(SelectTipActivity.this, new TripFragment(), R.id.tripInfoFrameLayout);
            }
        }
        // Fragments are attached only inside waitForLayout's callback, after the first layout.
        waitForLayout((kotlin.jvm.functions.Function0) new AttachFragmentsLambda());
    }

    /**
     * Static bridge that lets the local lambda class call the inherited replaceFragment with a
     * container id.
     */
    public static final void attachFragment(SelectTipActivity activity, Fragment fragment, int containerId) {
        activity.replaceFragment(fragment, containerId);
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        // On a miss, searches the activity's hierarchy and stores whatever is found, null
        // included.
        View foundView = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }
}
