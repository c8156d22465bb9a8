/*
 * Hosts the gift payment screen: it inflates the activity layout and waits for the root
 * RelativeLayout's first global layout. It then sizes the trip info and change payment panels from
 * the root's measured size. Only after that does it replace three containers with the gift
 * payment, trip and payment fragments. findCachedView keeps view lookups by id in viewCache, and
 * the layout listener uses it for every access to the root and the panels.
 */
package com.belnevio.navi.main.payment.gift;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.belnevio.navi.R;
import com.belnevio.navi.base.codec.ViewExtensionsKt;
import com.belnevio.navi.base.core.BaseActivity;
import com.belnevio.navi.main.checkout.payment.PaymentFragment;
import com.belnevio.navi.main.trip.summary.TripFragment;

import java.util.HashMap;

public final class GiftPaymentActivity extends BaseActivity {
    /**
     * Share of the root height given to the change payment panel: a root 800 px tall gives
     * (int)(800 * 0.15) = 120 px.
     */
    private final double ratio = 0.15;
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        inflateContent(R.layout.activity_gift_payment);
        // The fragments are attached only after the panels have been sized
        waitForLayout(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                replaceFragment(new GiftPaymentFragment(), R.id.giftPaymentFrameLayout);
                replaceFragment(new TripFragment(), R.id.tripInfoFrameLayout);
                replaceFragment(new PaymentFragment(), R.id.changePaymentLayout);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public View findCachedView(int id) {
        // The map is made on first lookup. A null from findViewById is stored too, but get then
        // returns null again, so the next call repeats the lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Once the root has been laid out, sizes the panels relative to it and then runs the given callback.
     */
    private final void waitForLayout(final Function0<Unit> onLayout) {
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.giftPaymentActivityRoot);
        relativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RelativeLayout root = (RelativeLayout) findCachedView(R.id.giftPaymentActivityRoot);
                // Removing the listener first makes the sizing and the fragment attachment run
                // only on the first layout pass, not on every later one.
                root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = ((RelativeLayout) findCachedView(R.id.giftPaymentActivityRoot)).getWidth();
                double widthRatio = getScrimAlpha();
                int height = ((RelativeLayout) findCachedView(R.id.giftPaymentActivityRoot)).getHeight();
                // Both panels get the same width: the root width times the factor from
                // getScrimAlpha(), truncated by the int cast.
                int panelWidth = (int) (width * widthRatio);
                ViewExtensionsKt.setWidth((FrameLayout) findCachedView(R.id.tripInfoFrameLayout), panelWidth);
                ViewExtensionsKt.setWidth((FrameLayout) findCachedView(R.id.changePaymentLayout), panelWidth);
                ViewExtensionsKt.setHeight((FrameLayout) findCachedView(R.id.changePaymentLayout), (int) (height * ratio));
                ((RelativeLayout) findCachedView(R.id.giftPaymentActivityRoot)).requestLayout();
                onLayout.invoke();
            }
        });
    }
}
