/*
 * Hosts the change-payment screen. onCreate builds the presenter from the host activity.
 * onViewCreated wires a click on the changePaymentMethod text to presenter.start and then calls
 * presenter.onResult. The presenter calls back into showPaymentText, which posts the update to the
 * UI thread. Views are looked up through a lazily built id-to-view cache that onDestroyView
 * empties, and onDestroy clears the presenter and drops it.
 */
package com.belnevio.navi.main.checkout.payment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.R;
import com.belnevio.navi.base.core.BaseFragment;
import com.belnevio.navi.main.checkout.payment.PaymentContract.PaymentPresenter;
import com.belnevio.navi.main.checkout.payment.PaymentContract.PaymentView;

import java.util.HashMap;

public final class PaymentFragment extends BaseFragment implements PaymentView {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    return inflater.inflate(R.layout.fragment_change_payment, container, false);
  }
            
  @Override
  public void onCreate(Bundle savedInstanceState) {
    FragmentActivity activity;
    super.onCreate(savedInstanceState);
    activity = this.getActivity();
    if (activity != null) {
      FragmentActivity it = (activity);
      // With no attached activity the presenter stays null, and every later presenter call in this
      // class is skipped. The activity's simple class name becomes the navigator's flow key.
      this.presenter = new PaymentPresenterFactory().create(this, it.getResources(), it, it.getClass().getSimpleName());
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    super.onViewCreated(view, savedInstanceState);
    ((TextView) findCachedView(R.id.changePaymentMethod)).setOnClickListener(new View.OnClickListener() { 
        @Override
        public final void onClick(View view) {
          PaymentPresenter presenter = PaymentFragment.this.getPresenter();
          if (presenter != null) {
            presenter.start();
          }
        }
      });
            
    // onResult registers the presenter's storage observer and starts the payment load whose
    // results start() later reads.
    PaymentPresenter presenter = PaymentFragment.this.getPresenter();
    if (presenter != null) {
      presenter.onResult();
    }
            
  }

  @Override
  public void showPaymentText(String text) {
    Intrinsics.checkParameterIsNotNull(text, "text");
    FragmentActivity activity = this.getActivity();
    if (activity != null) {
      FragmentActivity it = (activity);
      // The text is set through runOnUiThread, so callers on any thread can use this. Without an
      // attached activity the update is dropped.
      it.runOnUiThread(new Runnable() {
          @Override
          public final void run() {
            TextView changePaymentMethod = (TextView) PaymentFragment.this.findCachedView(R.id.changePaymentMethod);
            // The view may be gone by the time this runs; then there is nothing to update.
            if (changePaymentMethod != null) {
              changePaymentMethod.setText(text);
            }
          }
        });
    }
  }

  @Override
  public void clearViewCache() {
    if (viewCache != null) {
      viewCache.clear();
    }
          
  }

  /**
   * On a miss the id is looked up under getView() and the result is stored, even null. A null
   * entry reads as a miss, so a missing id is searched again on each call. With no root view it
   * returns null without caching anything.
   */
  @Override
  public View findCachedView(final int id) {
    View view;
    if (viewCache == null) {
      viewCache = new HashMap();
    }
          
    view = ((View) viewCache.get(id));
    if (view == null) {
      View root = getView();
      if (root == null) {
        return null;
      }
      view = root.findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The cached views belong to the destroyed hierarchy, so the cache is emptied before a later
    // view can be served from it.
    clearViewCache();
  }
          
  @Override
  public void onDestroy() {
    super.onDestroy();
    PaymentPresenter current = this.presenter;
    if (current != null) {
      // clear disposes the presenter's subscriptions, unregisters its observer and releases its
      // navigator and view.
      current.clear();
    }
          
    this.presenter = null;
  }
          
  public final PaymentPresenter getPresenter() {
    return this.presenter;
  }

  private PaymentPresenter presenter;
  private HashMap viewCache;
}
