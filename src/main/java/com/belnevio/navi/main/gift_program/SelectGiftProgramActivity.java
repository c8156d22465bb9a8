/*
 * Shows the gift program screen beside driver details and trip panels. onCreate inflates the
 * layout and waits for the first layout pass. The two info frames are then given a width derived
 * from the root's width, and only afterwards are the gift program, driver details and trip
 * fragments placed into their containers. Views are fetched through an id-keyed cache kept for the
 * activity's life.
 */
package com.belnevio.navi.main.gift_program;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.belnevio.navi.R;
import com.belnevio.navi.base.core.BaseActivity;
import com.belnevio.navi.base.codec.ViewExtensionsKt;
import com.belnevio.navi.main.driverdetails.DriverDetailsFragment;
import com.belnevio.navi.main.trip.summary.TripFragment;

import java.util.HashMap;

public final class SelectGiftProgramActivity extends BaseActivity {

    private HashMap viewCache;

    // Once the root is laid out, sizes both info panels from its width and then runs onLaidOut.
    private final void whenLaidOut(final Function0<Unit> onLaidOut) {
        ((RelativeLayout)this.findCachedView(R.id.selectGiftProgramActivityRoot)).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ((RelativeLayout)SelectGiftProgramActivity.this.findCachedView(R.id.selectGiftProgramActivityRoot)).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The listener was removed just before this, so the sizing runs once even though
                // later layout passes happen.
                double viewWidth = (double)((RelativeLayout)SelectGiftProgramActivity.this.findCachedView(R.id.selectGiftProgramActivityRoot)).getWidth();
                double scrimAlpha = SelectGiftProgramActivity.this.getScrimAlpha();
                View infoLeft = ((FrameLayout)SelectGiftProgramActivity.this.findCachedView(R.id.driverInfoFrameLayout));
                // Both frames get the same width. For a root 1080 pixels wide and a
                // getScrimAlpha() of 0.25, each frame is (int)(1080 × 0.25) = 270, and the cast
                // truncates any fraction.
                int infoWidthPixels = (int)(viewWidth * scrimAlpha);
                ViewExtensionsKt.setWidth(infoLeft, infoWidthPixels);
                View infoRight = ((FrameLayout)SelectGiftProgramActivity.this.findCachedView(R.id.tripInfoFrameLayout));
                ViewExtensionsKt.setWidth(infoRight, infoWidthPixels);
                RelativeLayout layout = (RelativeLayout)SelectGiftProgramActivity.this.findCachedView(R.id.selectGiftProgramActivityRoot);
                // New widths take effect only on the next layout, which this requests.
                layout.requestLayout();
                // Runs after sizing, so the fragments go into containers that already have their
                // widths.
                onLaidOut.invoke();
            }
        });
    }

    public static final void addFragment(SelectGiftProgramActivity activity, Fragment fragment, int viewId) {
        // Delegates to replaceFragment with the same container id.
        activity.replaceFragment(fragment, viewId);
    }

    @Override
    public View findCachedView(int viewId) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Unlike the fragment's cache there is no root check. A missing id caches null and is
        // looked up again next time.
        View view = (View)this.viewCache.get(Integer.valueOf(viewId));
        if(view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be inflated before whenLaidOut looks up the root view.
        this.inflateContent(R.layout.activity_select_gift_program);
        this.whenLaidOut(new Function0() {
            @Override
            public Object invoke() {
                this.addFragments();
                return Unit.INSTANCE;
            }

            public final void addFragments() {
                // Each fragment goes into its own container: programs, driver details and trip
                // info.
                addFragment(SelectGiftProgramActivity.this, new GiftProgramFragment(), R.id.giftProgramLayout);
                addFragment(SelectGiftProgramActivity.this, new DriverDetailsFragment(), R.id.driverDetailsLayout);
                addFragment(SelectGiftProgramActivity.this, new TripFragment(), R.id.tripInfoLayout);
            }
        });
    }
}
