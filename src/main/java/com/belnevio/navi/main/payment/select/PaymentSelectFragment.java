/*
 * Hosts the payment-method grid. On creation it asks the factory for a presenter tied to the host
 * activity, and once the view exists it calls onResult so the presenter loads data. The presenter
 * then calls back into showPaymentMethods with items and a click listener. Views are looked up
 * through a per-fragment cache that is emptied when the view is destroyed. The presenter is
 * cleared and dropped when the fragment itself is destroyed.
 */
package com.belnevio.navi.main.payment.select;

import com.belnevio.navi.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.ResourceIds;
import com.belnevio.navi.main.payment.select.item.PaymentMethodAdapter;
import com.belnevio.navi.main.payment.select.item.PaymentMethodItem;

import java.util.HashMap;
import java.util.List;

public final class PaymentSelectFragment extends Fragment implements PaymentSelectContract.PaymentSelectView {
    /**
     * Number of grid columns; with 2, five items fill three rows and the last row holds one item.
     */
    private final int columnCount;
    /**
     * Null when onCreate ran without an activity, and again after onDestroy; every use checks for
     * null first.
     */
    private PaymentSelectContract.PaymentSelectPresenter presenter;
    /**
     * Maps view ids to views found in the current view hierarchy.
     */
    private HashMap viewCache;

    public PaymentSelectFragment() {
        super();
        this.columnCount = 2;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_payment_select, viewGroup, false);
    }

    // Builds the presenter once the host activity is available.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity fragmentActivity = getActivity();
        if(fragmentActivity != null) {
            PaymentSelectPresenterFactory presenterFactory = new PaymentSelectPresenterFactory();
            PaymentSelectContract.PaymentSelectView paymentSelectView = this;
            Intrinsics.checkExpressionValueIsNotNull(fragmentActivity, "it");
            // The presenter key is the activity's simple class name, for example
            // SelectPaymentMethodActivity when hosted there.
            String key = fragmentActivity.getClass().getSimpleName();
            Intrinsics.checkExpressionValueIsNotNull(key, "it.javaClass.simpleName");
            this.presenter = presenterFactory.createPresenter(paymentSelectView, fragmentActivity, key);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only after the view exists, because the presenter's callback fills the
        // RecyclerView found through getView().
        if(this.presenter != null) {
            this.presenter.onResult();
        }
    }

    @Override
    public void showPaymentMethods(List<PaymentMethodItem> list, Function1<? super PaymentMethodItem, Unit> onItemClick) {
        Intrinsics.checkParameterIsNotNull(list, "paymentMethodItems");
        Intrinsics.checkParameterIsNotNull(onItemClick, "listener");
        RecyclerView paymentMethodRecyclerView = (RecyclerView)this.findCachedView(ResourceIds.Id.paymentMethodRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(paymentMethodRecyclerView, "paymentMethodRecyclerView");
        // The layout manager and adapter are both replaced on each call, so a repeated call shows
        // the new list instead of adding to the old one.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), this.columnCount);
        paymentMethodRecyclerView.setLayoutManager(layoutManager);
        RecyclerView recyclerView = (RecyclerView)this.findCachedView(ResourceIds.Id.paymentMethodRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "paymentMethodRecyclerView");
        recyclerView.setAdapter(new PaymentMethodAdapter(list, onItemClick));
    }

    public void clearViews() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cached = (View)this.viewCache.get(id);
        View result = cached;
        // On a miss the lookup goes through getView(). If getView() yields null, null is returned and nothing
        // is cached, so a later call tries again.
        if(cached == null) {
            View root = this.getView();
            if(root == null) {
                result = null;
            }
            else {
                result = root.findViewById(id);
                this.viewCache.put(id, result);
            }
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cache here keeps a later view hierarchy from reusing views of the destroyed
        // one.
        this.clearViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the presenter cancels its pending work and releases the interactor and router;
        // the field is then nulled so nothing calls into it again.
        if(this.presenter != null) {
            this.presenter.clear();
        }

        this.presenter = null;
    }
}
