/*
 * Shows a title and an information text for the tip screen. The presenter is made in onCreate,
 * started in onViewCreated once the view exists, and cleared and dropped in onDestroy. It fills
 * the two text views through showTitle and showInformation, which find views through a
 * per-hierarchy cache emptied in onDestroyView.
 */
package com.belnevio.navi.main.tip.info;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevio.navi.R;
import com.belnevio.navi.base.codec.ViewExtensionsKt;
import com.belnevio.navi.base.core.BaseFragment;

import java.util.HashMap;

public final class TipFragment extends BaseFragment
        implements TipContract.TipView {
    private TipContract.TipPresenter presenter;
    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No container means nothing to inflate into, so no view is returned.
        if (container != null) {
            return ViewExtensionsKt.inflateView(container, R.layout.fragment_tip);
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            TipPresenterFactory tipPresenterFactory = new TipPresenterFactory();
            this.presenter = tipPresenterFactory.createPresenter(this, activity);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TipContract.TipPresenter presenter = this.presenter;
        if (presenter != null) {
            // Called here, not in onCreate, because the presenter writes into this fragment's text
            // views at once.
            presenter.onResult();
        }
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if(cache != null) {
            cache.clear();
        }
    }

    @Override
    public void showInformation(String information) {
        TextView textView = (TextView) this.findCachedView(R.id.informationTextView);
        textView.setText(information);
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A miss is looked up in the current root view and cached; before the view exists null is
        // returned and nothing is stored, so showTitle and showInformation need the view in place.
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
        // Drops views of the destroyed hierarchy so a recreated view is not served old ones.
        this.clearViewCache();
    }

    @Override
    public void showTitle(String title) {
        TextView textView = (TextView) this.findCachedView(R.id.titleTextView);
        textView.setText(title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TipContract.TipPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.clear();
        }
        this.presenter = null;
    }
}
