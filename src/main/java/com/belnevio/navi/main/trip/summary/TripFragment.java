/*
 * Fragment that hosts the trip summary screen and implements the view side of the contract.
 * onCreate builds the presenter through the factory and wraps the presenter's own price list in
 * the adapter; onViewCreated attaches that adapter to the list and only then asks the presenter to
 * load, whose callbacks fill text views and refresh the list. View lookups go through a per-view
 * cache that onDestroyView empties, and onDetach releases the presenter and drops it.
 */
package com.belnevio.navi.main.trip.summary;

import com.belnevio.navi.R;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.belnevio.navi.ResourceIds;
import com.belnevio.navi.base.core.BaseFragment;
import com.belnevio.navi.base.codec.AmountUtilsKt;
import com.belnevio.navi.main.trip.summary.TripContract.Presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TripFragment extends BaseFragment
        implements TripContract.TripView {

    private PriceDetailAdapter adapter;
    private HashMap viewCache;
    private TripContract.Presenter presenter;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_trip, container, false);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TripPresenterFactory presenterFactory = new TripPresenterFactory();
        TripContract.TripView tripView = this;
        Resources resources = getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        this.presenter = presenterFactory.create(tripView, resources);
        Presenter presenter = this.presenter;
        // A null presenter or list falls back to an empty list so the adapter always has one.
        List priceDetails = presenter != null ? presenter.getPriceDetails() : null;
        if (priceDetails == null) {
            priceDetails = new ArrayList();
        }
        // The adapter holds the very list the presenter fills, so a later refreshPriceDetails only
        // needs to notify, not to hand over new data.
        this.adapter = new PriceDetailAdapter(priceDetails);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) findCachedView(ResourceIds.Id.tripDetailsList);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "tripDetailsList");
        recyclerView.setAdapter(this.adapter);
        // This second lookup of the same id is served from the view cache.
        RecyclerView tripDetailsList = (RecyclerView) findCachedView(ResourceIds.Id.tripDetailsList);
        Intrinsics.checkExpressionValueIsNotNull(tripDetailsList, "tripDetailsList");
        tripDetailsList.setLayoutManager(new LinearLayoutManager(getContext()));
        Presenter presenter = this.presenter;
        if (presenter != null) {
            // Loading starts after the adapter is attached, so results that arrive call
            // refreshPriceDetails on a list already shown.
            presenter.onResult();
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; without clearing, the next view would be
        // served stale references.
        clearViewCache();
    }

    public void onDetach() {
        super.onDetach();
        Presenter presenter = this.presenter;
        if (presenter != null) {
            presenter.clear();
        }
        // After detach the presenter's listener and loads are released; later lifecycle callbacks
        // see null and skip it.
        this.presenter = (Presenter) null;
    }

    public void refreshPriceDetails() {
        PriceDetailAdapter priceDetailAdapter = this.adapter;
        if (priceDetailAdapter != null) {
            priceDetailAdapter.notifyDataSetChanged();
        }
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public void showTitle(@NotNull String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        TextView textView = (TextView) findCachedView(ResourceIds.Id.tripTitle);
        // findCachedView returns null when the fragment has no view, and this check then throws,
        // so the show methods are valid only while the fragment has a view.
        Intrinsics.checkExpressionValueIsNotNull(textView, "tripTitle");
        textView.setText(title);
    }

    public void showStatusTitle(@NotNull String tripStatusTitle) {
        Intrinsics.checkParameterIsNotNull(tripStatusTitle, "tripStatusTitle");
        TextView textView = (TextView) findCachedView(ResourceIds.Id.tripStatusTitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "this.tripStatusTitle");
        textView.setText(tripStatusTitle);
    }

    public void showStatus(@NotNull String tripStatus) {
        Intrinsics.checkParameterIsNotNull(tripStatus, "tripStatus");
        TextView textView = (TextView) findCachedView(ResourceIds.Id.tripStatus);
        Intrinsics.checkExpressionValueIsNotNull(textView, "this.tripStatus");
        textView.setText(tripStatus);
    }

    public void showTotal(int totalSum) {
        TextView textView = (TextView) findCachedView(ResourceIds.Id.tripTotalSum);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tripTotalSum");
        StringBuilder sb = new StringBuilder();
        // The sum goes through formatPrice and is shown after a dollar sign, matching the row
        // amounts in the list.
        sb.append('$');
        sb.append(AmountUtilsKt.formatPrice(totalSum));
        textView.setText(sb.toString());
    }

    // Looks views up once per view lifecycle; the cache is dropped in onDestroyView.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            // Without a view nothing is cached, so a later call made while a view exists will look
            // the id up.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A null from findViewById is stored but reads back as a miss, so that id is searched
            // again on each call.
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
