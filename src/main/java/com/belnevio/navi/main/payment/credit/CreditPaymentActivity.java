/*
 * Hosts the credit payment screen. After inflating its layout, it waits for the root
 * RelativeLayout's first global layout, sizes the trip info and change payment panels from the
 * root's measured size, and only then places three fragments into their containers. View lookups
 * go through a per-activity cache that maps view ids to views. The order matters because the panel
 * sizes need the root's real width and height, and those are 0 before layout.
 */
package com.belnevio.navi.main.payment.credit;

import com.belnevio.navi.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.belnevio.navi.ResourceIds.Id;
import com.belnevio.navi.base.codec.ViewExtensionsKt;
import com.belnevio.navi.base.core.BaseActivity;
import com.belnevio.navi.main.checkout.payment.PaymentFragment;
import com.belnevio.navi.main.trip.summary.TripFragment;

import java.util.HashMap;

public final class CreditPaymentActivity extends BaseActivity {

  /**
   * Share of the root height given to the change payment panel; the trip info panel takes the
   * remaining height.
   */
  private final double panelRatio = 0.15D;
  /**
   * Raw map from Integer id to View, created on the first lookup in findCachedView.
   */
  private HashMap viewCache;

  /**
   * Static accessor that the layout listener uses to read panelRatio.
   */
  public static final double getPanelRatio(CreditPaymentActivity activity) {
    return activity.panelRatio;
  }

  // Sizes the side panels once the root layout knows its size, then runs the callback.
  private final void layoutPanels(final Function0<Unit> callback) {
    RelativeLayout root = (RelativeLayout) this.findCachedView(Id.paymentActivityRoot);
    Intrinsics.checkExpressionValueIsNotNull(root, "paymentActivityRoot");
    root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      public void onGlobalLayout() {
        RelativeLayout rootView = (RelativeLayout) CreditPaymentActivity.this.findCachedView(Id.paymentActivityRoot);
        Intrinsics.checkExpressionValueIsNotNull(rootView, "paymentActivityRoot");
        // A global layout listener can fire on every layout pass, so it unregisters itself first
        // and the sizing and callback run only once.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        RelativeLayout container = (RelativeLayout) CreditPaymentActivity.this.findCachedView(Id.paymentActivityRoot);
        Intrinsics.checkExpressionValueIsNotNull(container, "paymentActivityRoot");
        int containerW = container.getWidth();
        container = (RelativeLayout) CreditPaymentActivity.this.findCachedView(Id.paymentActivityRoot);
        Intrinsics.checkExpressionValueIsNotNull(container, "paymentActivityRoot");
        int containerH = container.getHeight();
        // Both panels get the same width, the root width scaled by getScrimAlpha(). The heights
        // split the root by panelRatio: an 800 px tall root gives changePaymentLayout 120 px and
        // tripInfoFrameLayout 680 px, with (int) truncating any fraction.
        int qrAndInfoWidth = (int) ((double) containerW * CreditPaymentActivity.this.getScrimAlpha());
        int soFareHeight = (int) ((double) containerH * CreditPaymentActivity.getPanelRatio(CreditPaymentActivity.this));
        FrameLayout tripInfo = (FrameLayout) CreditPaymentActivity.this.findCachedView(Id.tripInfoFrameLayout);
        Intrinsics.checkExpressionValueIsNotNull(tripInfo, "tripInfoFrameLayout");
        ViewExtensionsKt.setWidth(tripInfo, qrAndInfoWidth);
        tripInfo = (FrameLayout) CreditPaymentActivity.this.findCachedView(Id.tripInfoFrameLayout);
        Intrinsics.checkExpressionValueIsNotNull(tripInfo, "tripInfoFrameLayout");
        ViewExtensionsKt.setHeight(tripInfo, containerH - soFareHeight);
        FrameLayout changePayment = (FrameLayout) CreditPaymentActivity.this.findCachedView(Id.changePaymentLayout);
        Intrinsics.checkExpressionValueIsNotNull(changePayment, "changePaymentLayout");
        ViewExtensionsKt.setWidth(changePayment, qrAndInfoWidth);
        FrameLayout changePaymentLayout = (FrameLayout) CreditPaymentActivity.this.findCachedView(Id.changePaymentLayout);
        Intrinsics.checkExpressionValueIsNotNull(changePaymentLayout, "changePaymentLayout");
        ViewExtensionsKt.setHeight(changePaymentLayout, soFareHeight);
        ((RelativeLayout) CreditPaymentActivity.this.findCachedView(Id.paymentActivityRoot)).requestLayout();
        // The callback runs after both panels have new sizes and a layout has been requested.
        callback.invoke();
      }
    });
  }

  public static final void showFragment(CreditPaymentActivity activity, Fragment fragment, int container) {
    activity.replaceFragment(fragment, container);
  }

  @Override
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View cached = (View) this.viewCache.get(Integer.valueOf(id));
    if (cached == null) {
      cached = this.findViewById(id);
      this.viewCache.put(Integer.valueOf(id), cached);
    }

    return cached;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.inflateContent(R.layout.activity_credit_payment);

    // Function0 wrapper whose invoke loads the three fragments and returns Unit; it is passed to
    // layoutPanels as the callback.
    final class FragmentLoader extends kotlin.jvm.internal.Lambda implements Function0 {

      public final void loadFragments() {

        CreditPaymentActivity.showFragment(CreditPaymentActivity.this, new CreditPaymentFragment(), R.id.paymentFrameLayout);
        CreditPaymentActivity.showFragment(CreditPaymentActivity.this, new TripFragment(), R.id.tripInfoFrameLayout);
        CreditPaymentActivity.showFragment(CreditPaymentActivity.this, new PaymentFragment(), R.id.changePaymentLayout);
      }

      FragmentLoader() {
        super(0);
      }

      @Override
      public Object invoke() {
        this.loadFragments();
        return Unit.INSTANCE;
      }
    }

    // The fragments are shown only after the root's first global layout, not directly in onCreate.
    this.layoutPanels(new FragmentLoader());

  }
}
