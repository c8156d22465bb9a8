/*
 * Shows the change screen. It inflates the layout, starts the presenter once the view exists,
 * embeds a keyboard child fragment when the presenter hands over a listener, and writes the
 * formatted amount into a text view. The presenter lives from onCreate to onDestroy. The view
 * cache is emptied in onDestroyView, so views from a destroyed layout are not served again.
 */
package com.belnevio.navi.main.payment.cash.calculate_change;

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

public final class CalculateChangeFragment extends BaseFragment
        implements CalculateChangeContract.CalculateChangeView {
    private CalculateChangeContract.CalculateChangePresenter presenter;
    // Views already looked up, keyed by id
    private HashMap<Integer, View> viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container nothing is inflated and the fragment gets no view.
        if (container != null) {
            return ViewExtensionsKt.inflateView(container, R.layout.fragment_calculate_change);
        }
        return null;
    }

    /**
     * The presenter is built here, keyed by the host's simple class name. If getActivity() returns null,
     * presenter stays null and the start and destroy calls are skipped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            CalculateChangeFactory factory = new CalculateChangeFactory();
            String key = activity.getClass().getSimpleName();
            presenter = factory.create(this, activity, key);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CalculateChangeContract.CalculateChangePresenter current = presenter;
        if (current != null) {
            // start runs only after the view exists, because it calls setListener, which adds a
            // child fragment into keyboardContainer, and later showCashAmount, which reads views.
            current.start();
        }
    }

    @Override
    public void setListener(KeyboardContract.KeyboardListener listener) {
        // Each call builds a fresh keyboard fragment wired to the given listener and places it in
        // keyboardContainer through replaceChildFragment.
        KeyboardFragment keyboardFragment = new KeyboardFragment();
        keyboardFragment.setListener(listener);
        replaceChildFragment(keyboardFragment, R.id.keyboardContainer);
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns null without caching while getView() gives null. After that, lookups are cached, and a
     * null result is looked up again next time.
     */
    @Override
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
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
    public void showCashAmount(String cashAmount) {
        // Going through the cache means repeated amount updates do one findViewById per view
        // lifetime.
        TextView cashAmountPreview = (TextView) findCachedView(R.id.cashAmountPreview);
        cashAmountPreview.setText(cashAmount);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so without this a new view from onCreateView would be
        // handed child views from the old layout.
        clearViewCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // destroy clears subscriptions, the interactor and the flow callback and drops the view;
        // nulling the field afterwards leaves the fragment no reference to a destroyed presenter.
        CalculateChangeContract.CalculateChangePresenter current = presenter;
        if (current != null) {
            current.destroy();
        }
        presenter = null;
    }
}
