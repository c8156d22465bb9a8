/*
 * Shows the cash total and the transaction breakdown, and forwards the two button taps to a
 * presenter. The presenter is built in onCreate and lives until onDestroy, so it outlives
 * recreation of the view. The view is wired in onViewCreated, and onResult is called there to load
 * data. The presenter then calls back into showTotal and showTransactionDetails. Views are found
 * through an id-keyed cache that is emptied whenever the view hierarchy is destroyed.
 */
package com.belnevio.navi.main.payment.cash;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belnevio.navi.R;
import com.belnevio.navi.base.codec.ViewExtensionsKt;
import com.belnevio.navi.base.core.BaseFragment;

import java.util.HashMap;
import java.util.List;

public final class CashPaymentFragment extends BaseFragment implements CashPaymentContract.CashPaymentView {

    private CashPaymentContract.CashPaymentPresenter presenter;
    private HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = this.getActivity();
        // Without an attached activity no presenter is built. Every later presenter call checks
        // for null, so the screen then does nothing.
        if (activity != null) {
            presenter = new CashPaymentFactory().createPresenter(this, activity, activity.getClass().getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A null container yields no view and no layout for this fragment.
        return container != null ? ViewExtensionsKt.inflateView(container, R.layout.fragment_cash_payment) : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((Button)this.findCachedView(R.id.cashPaymentChangeMethod)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The presenter is read into a local because onDestroy sets the field to null.
                CashPaymentContract.CashPaymentPresenter current = presenter;
                if (current != null) {
                    current.onChangePaymentMethodClicked();
                }
            }
        });
        ((Button)this.findCachedView(R.id.cashPaymentCalculateChange)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CashPaymentContract.CashPaymentPresenter current = presenter;
                if (current != null) {
                    current.onCalculateChangeClicked();
                }
            }
        });
        // onResult runs only after both click listeners are attached. Loaded data therefore
        // arrives at views that already exist.
        CashPaymentContract.CashPaymentPresenter current = this.presenter;
        if (current != null) {
            current.onResult();
        }
    }

    @Override
    public void showTransactionDetails(List<TransactionDetail> details) {
        // The same cached RecyclerView is fetched for each step: it gets a vertical layout
        // manager, an adapter over the given rows, and is then made visible.
        RecyclerView list = (RecyclerView)this.findCachedView(R.id.cashPaymentTransactionDetailsList);
        list.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        list = (RecyclerView)this.findCachedView(R.id.cashPaymentTransactionDetailsList);
        list.setAdapter(new TransactionDetailAdapter(details));
        list = (RecyclerView)this.findCachedView(R.id.cashPaymentTransactionDetailsList);
        list.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTotal(String totalAmount) {
        TextView total = (TextView)this.findCachedView(R.id.cashPaymentTotal);
        total.setText(totalAmount);
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        // Before a root view exists, the lookup returns null without caching anything, so a later
        // call can still find the view.
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache keeps views from a destroyed hierarchy from being returned after the
        // fragment builds a new view.
        this.clearViewCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the presenter cancels its pending work and detaches its view and navigator
        // before the reference is dropped.
        CashPaymentContract.CashPaymentPresenter current = this.presenter;
        if (current != null) {
            current.clear();
        }

        this.presenter = null;
    }
}
