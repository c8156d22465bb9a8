/*
 * Shows the custom tip amount and hosts a keyboard child fragment. The presenter is built in
 * onCreate, started in onViewCreated once the view exists, and cleared and dropped in onDestroy.
 * The presenter calls back into showAmount and setPaymentListener. Looked-up views are cached per
 * view hierarchy, and the cache is emptied when that hierarchy is destroyed.
 */
package com.belnevio.navi.main.tip.custom_tip;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevio.navi.R;
import com.belnevio.navi.base.codec.ViewExtensionsKt;
import com.belnevio.navi.base.core.BaseFragment;
import com.belnevio.navi.main.keyboard.KeyboardContract;
import com.belnevio.navi.main.keyboard.KeyboardFragment;

import java.util.HashMap;

public final class CustomTipFragment extends BaseFragment
        implements CustomTipContract.CustomTipView {
    private CustomTipContract.CustomTipPresenter presenter;
    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container there is nothing to inflate into, so no view is returned.
        if (container != null) {
            return ViewExtensionsKt.inflateView(container, R.layout.fragment_custom_tip);
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            CustomTipPresenterFactory customTipPresenterFactory = new CustomTipPresenterFactory();
            // The activity's simple class name becomes the key for the payment flow presenter.
            String simpleName = activity.getClass().getSimpleName();
            this.presenter = customTipPresenterFactory.createPresenter(this, activity, simpleName);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Started here because the presenter's first step installs the keyboard and later shows
        // the amount, and both need this fragment's view.
        CustomTipContract.CustomTipPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.onResult();
        }

    }

    @Override
    public void setPaymentListener(KeyboardContract.KeyboardListener listener) {
        // A new keyboard replaces whatever child is in the payment layout, so a second call swaps
        // in a fresh keyboard with the new listener.
        KeyboardFragment keyboardFragment = new KeyboardFragment();
        keyboardFragment.setListener(listener);
        this.replaceChildFragment(keyboardFragment, R.id.customTipPaymentLayout);
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A miss is looked up in the current root view and cached; with no view yet, null is
        // returned and nothing is cached, so showAmount needs the view in place.
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            } else {
                view = root.findViewById(id);
                this.viewCache.put(id, view);
                return view;
            }
        } else {
            return view;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the hierarchy just destroyed; clearing them makes later lookups
        // hit the new hierarchy.
        this.clearViewCache();
    }

    @Override
    public void showAmount(String tips) {
        TextView textView = (TextView) this.findCachedView(R.id.customTipAmountPreview);
        textView.setText(tips);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CustomTipContract.CustomTipPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.clear();
        }

        this.presenter = null;
    }
}
