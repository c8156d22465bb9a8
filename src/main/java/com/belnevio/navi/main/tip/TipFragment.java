/*
 * Displays the tip choices inside the tip screen. onCreate builds a presenter through
 * TipPresenterFactory, keyed by the host activity's simple class name. onViewCreated calls the
 * presenter's onResult, which later calls back showTips with the labels and a selection listener.
 * showTips installs a two-column grid layout manager and a TipAdapter on the RecyclerView. The
 * view cache is cleared when the view is destroyed; the presenter is cleared and dropped in
 * onDestroy.
 */
package com.belnevio.navi.main.tip;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.belnevio.navi.R;
import com.belnevio.navi.base.codec.ViewExtensionsKt;
import com.belnevio.navi.base.core.BaseFragment;
import com.belnevio.navi.main.passenger_number.SpanningGridLayoutManager;
import com.belnevio.navi.main.tip.SelectTipContract.TipPresenter;
import com.belnevio.navi.main.tip.SelectTipContract.TipView;

import java.util.HashMap;
import java.util.List;

public final class TipFragment extends BaseFragment implements TipView {
    private TipPresenter presenter;
    /**
     * Number of columns in the tip grid.
     */
    private final int spanCount = 2;
    /**
     * Maps view id to the found view. It is emptied in onDestroyView and created lazily on lookup.
     */
    private HashMap viewCache;

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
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
        // Returns null without caching when there is no view yet or it has been destroyed.
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        View foundView = rootView.findViewById(id);
        this.viewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Without a container nothing is inflated and null is returned, so Android does not call
        // onViewCreated and the presenter is never started.
        if (container != null) {
            return ViewExtensionsKt.inflateView(container, R.layout.fragment_select_tip);
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When getActivity() is null, no presenter is created and every later presenter call is skipped.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            TipPresenterFactory tipPresenterFactory = new TipPresenterFactory();
            TipView tipView = this;
            Intrinsics.checkExpressionValueIsNotNull(activity, "it");
            // The activity's simple class name becomes the flow key for the payment presenter.
            String simpleName = activity.getClass().getSimpleName();
            Intrinsics.checkExpressionValueIsNotNull(simpleName, "it.javaClass.simpleName");
            this.presenter = tipPresenterFactory.create(tipView, activity, simpleName);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        TipPresenter tipPresenter = this.presenter;
        if (tipPresenter != null) {
            // Only starts the load; the tips appear when the presenter calls showTips after it
            // completes.
            tipPresenter.onResult();
        }
    }

    @Override
    public void showTips(List<String> tips, Function1<? super Integer, Unit> listener) {
        Intrinsics.checkParameterIsNotNull(tips, "tips");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        Context context = getContext();
        // Skipped when the fragment has no context, for example after it is detached.
        if (context != null) {
            RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.selectTipRecyclerView);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "selectTipRecyclerView");
            Intrinsics.checkExpressionValueIsNotNull(context, "it");
            // A new layout manager and adapter are set on every call.
            recyclerView.setLayoutManager(new SpanningGridLayoutManager(context, this.spanCount));
            RecyclerView selectTipRecyclerView = (RecyclerView) findCachedView(R.id.selectTipRecyclerView);
            Intrinsics.checkExpressionValueIsNotNull(selectTipRecyclerView, "selectTipRecyclerView");
            selectTipRecyclerView.setAdapter(new TipAdapter(tips, listener));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached views makes a recreated view hierarchy get looked up afresh instead
        // of returning views from the destroyed one.
        clearViewCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TipPresenter tipPresenter = this.presenter;
        if (tipPresenter != null) {
            // Disposes pending work and releases the presenter's view references before the field
            // is nulled.
            tipPresenter.clear();
        }
        this.presenter = null;
    }
}
