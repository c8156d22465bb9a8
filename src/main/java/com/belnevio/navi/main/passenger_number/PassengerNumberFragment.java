/*
 * Shows the passenger numbers as a non-scrolling grid. The presenter is created in onCreate with
 * the host activity's simple class name as key, started in onViewCreated and cleared in onDestroy.
 * Because of this, it outlives a destroyed view and is started again when a new view is created.
 * setSelectionListener installs an adapter wired to the listener, and showPassengerNumbers sets
 * the grid layout and data; the first must come first or the data is dropped. Views are looked up
 * by id through a map that is emptied in onDestroyView.
 */
package com.belnevio.navi.main.passenger_number;

import com.belnevio.navi.R;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.belnevio.navi.ResourceIds;
import com.belnevio.navi.base.codec.ViewExtensionsKt;

import java.util.HashMap;
import java.util.List;

public final class PassengerNumberFragment extends Fragment implements PassengerNumberContract.Screen {

    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // With no container nothing is inflated and null is returned.
        return container != null ? ViewExtensionsKt.inflateView(container, R.layout.fragment_passenger_number) : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = this.getActivity();
        // When the fragment has no activity no presenter is made, and onViewCreated then starts
        // nothing.
        if (activity != null) {
            PassengerNumberPresenterFactory factory = new PassengerNumberPresenterFactory();
            Intrinsics.checkExpressionValueIsNotNull(activity, "it");
            String simpleName = activity.getClass().getSimpleName();
            Intrinsics.checkExpressionValueIsNotNull(simpleName, "it.javaClass.simpleName");
            // The activity's class name, such as PassengerNumberActivity when hosted there,
            // becomes the key given to the factory.
            this.presenter = factory.createPresenter(this, activity, simpleName);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        PassengerNumberContract.Presenter current = this.presenter;
        if (current != null) {
            current.onResult();
        }

    }

    private PassengerNumberAdapter adapter;

    @Override
    public void setSelectionListener(final kotlin.jvm.functions.Function1<? super Integer, Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        // A new adapter replaces any earlier one, together with its listener.
        adapter = new PassengerNumberAdapter(listener);
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(ResourceIds.Id.passengerNumberRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "passengerNumberRecyclerView");
        recyclerView.setAdapter(this.adapter);

    }

    @Override
    public void showPassengerNumbers(List<String> numberOfPassengersList, int numberOfColumns) {
        Intrinsics.checkParameterIsNotNull(numberOfPassengersList, "numberOfPassengersList");
        Context context = this.getContext();
        // Without a context nothing at all is changed.
        if (context != null) {
            RecyclerView recyclerView = (RecyclerView) this.findCachedView(ResourceIds.Id.passengerNumberRecyclerView);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "passengerNumberRecyclerView");
            Intrinsics.checkExpressionValueIsNotNull(context, "it");
            // The column count becomes the span count, and the layout manager sizes items from it.
            recyclerView.setLayoutManager(new SpanningGridLayoutManager(context, numberOfColumns));
            recyclerView = (RecyclerView) this.findCachedView(ResourceIds.Id.passengerNumberRecyclerView);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "passengerNumberRecyclerView");
            // Emptying the recycled pool stops views whose layout params were sized for an earlier
            // grid from being reused, so new holders get params from the new layout manager.
            recyclerView.getRecycledViewPool().clear();
            PassengerNumberAdapter currentAdapter = this.adapter;
            // If setSelectionListener has not run, no adapter exists and the numbers are
            // discarded.
            if (currentAdapter != null) {
                currentAdapter.setNumbers(numberOfPassengersList);
            }
        }
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View root = ((Fragment) this).getView();
            // When getView() returns null, the lookup returns null and nothing is cached.
            if (root == null) {
                return null;
            }

            view = root.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy; emptying the map makes lookups after
        // a new onCreateView find the new views.
        clearViewCache();
    }

    private PassengerNumberContract.Presenter presenter;


    @Override
    public void onDestroy() {
        super.onDestroy();
        PassengerNumberContract.Presenter current = presenter;
        if (current != null) {
            current.clear();
        }

        presenter = (PassengerNumberContract.Presenter) null;

    }
}
