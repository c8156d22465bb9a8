/*
 * Shows the gift payment screen and fulfils its view contract by showing, hiding and filling views
 * in fragment_gift_payment. onCreate builds the presenter through GiftPaymentFactory.
 * onViewCreated calls the presenter's onResult and wires up the overlay and the change payment
 * button, and onDestroy clears the presenter and drops it. All view access goes through
 * findCachedView, whose cache is emptied in onDestroyView so that a recreated view hierarchy is
 * looked up afresh.
 */
package com.belnevio.navi.main.payment.gift;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevio.navi.R;
import com.belnevio.navi.base.codec.ViewExtensionsKt;
import com.belnevio.navi.base.core.BaseFragment;

import java.util.HashMap;

public final class GiftPaymentFragment extends BaseFragment implements GiftPaymentContract.GiftPaymentView {
    /**
     * Null until onCreate(Bundle) runs with an attached activity, and again after onDestroy(). Every use checks
     * for null first.
     */
    private GiftPaymentContract.ChangePaymentListener presenter;
    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_gift_payment, viewGroup, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            GiftPaymentFactory giftPaymentFactory = new GiftPaymentFactory();
            GiftPaymentFragment giftPaymentFragment = this;
            Resources resources = getResources();
            // The host activity's simple class name is the flow key that the router receives.
            String simpleName = activity.getClass().getSimpleName();
            this.presenter = giftPaymentFactory.createPresenter(giftPaymentFragment, activity, resources, simpleName);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        GiftPaymentContract.ChangePaymentListener changePaymentListener = this.presenter;
        // onResult runs before the click listeners are set, and is skipped when onCreate had no
        // activity to build a presenter with.
        if (changePaymentListener != null) {
            changePaymentListener.onResult();
        }
        ((RelativeLayout) findCachedView(R.id.progressDialog)).setOnClickListener(EmptyClickListener.INSTANCE);
        ((Button) findCachedView(R.id.btnChangePayment)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // The presenter is read at click time, so clicks after onDestroy() do nothing.
                GiftPaymentContract.ChangePaymentListener listener = presenter;
                if (listener != null) {
                    listener.onChangePaymentClicked();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GiftPaymentContract.ChangePaymentListener changePaymentListener = this.presenter;
        if (changePaymentListener != null) {
            // clear() is called on the presenter before the reference is dropped; the null then
            // makes the button listener's check ignore later clicks.
            changePaymentListener.clear();
        }
        this.presenter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; keeping them would hand back detached
        // views once the view is created again.
        clearViewCache();
    }

    @Override
    public void onRefresh() {
        // The progress overlay is shown here and hidden again by clear().
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.progressDialog);
        ViewExtensionsKt.show(relativeLayout);
    }

    @Override
    public void clear() {
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.progressDialog);
        ViewExtensionsKt.hide(relativeLayout);
    }

    @Override
    public void showError() {
        TextView textView = (TextView) findCachedView(R.id.errorMessage);
        ViewExtensionsKt.show(textView);
    }

    @Override
    public void showPaymentApproved() {
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.containerPaymentApproved);
        ViewExtensionsKt.show(relativeLayout);
    }

    @Override
    public void setTitleText(String text) {
        TextView textView = (TextView) findCachedView(R.id.titleMessage);
        textView.setText(text);
    }

    @Override
    public void setErrorText(String text) {
        TextView textView = (TextView) findCachedView(R.id.errorMessage);
        textView.setText(text);
    }

    @Override
    public void hideSubTitle() {
        TextView textView = (TextView) findCachedView(R.id.subTitleMessage);
        ViewExtensionsKt.hide(textView);
    }

    @Override
    public void hideTitle() {
        TextView textView = (TextView) findCachedView(R.id.titleMessage);
        ViewExtensionsKt.hide(textView);
    }

    @Override
    public void showSubTitle(String text) {
        TextView textView = (TextView) findCachedView(R.id.subTitleMessage);
        ViewExtensionsKt.show(textView);
        TextView subTitle = (TextView) findCachedView(R.id.subTitleMessage);
        subTitle.setText(text);
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            // Before onCreateView, or after the view is gone, there is no root, so null is
            // returned and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A missing id is stored as null, which the get above treats as a miss, so it is
            // looked up again on the next call.
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
