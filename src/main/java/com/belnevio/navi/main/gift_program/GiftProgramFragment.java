/*
 * Hosts the gift program grid and ties the Android lifecycle to the presenter. onCreate builds the
 * presenter through GiftProgramPresenterFactory, using the host activity's simple class name as
 * key. onViewCreated asks the presenter to load programs through onResult, and the presenter later
 * calls showPrograms to fill a three-column RecyclerView. Views are looked up through a
 * per-fragment cache that is emptied in onDestroyView, and onDestroy clears the presenter and
 * drops the reference.
 */
package com.belnevio.navi.main.gift_program;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import com.belnevio.navi.R;
import com.belnevio.navi.base.core.BaseFragment;
import com.belnevio.navi.base.codec.ViewExtensionsKt;
import com.belnevio.navi.base.storage.app.AppInfo;

import java.util.HashMap;
import java.util.List;

/** @noinspection unchecked*/
public final class GiftProgramFragment extends BaseFragment implements GiftProgramContract.View {

    /**
     * Null until onCreate finds an activity, and null again after onDestroy; each use checks for
     * null.
     */
    private GiftProgramContract.Presenter presenter;
    /**
     * Number of columns in the program grid.
     */
    private final int spanCount = 3;
    /**
     * Maps a view id to its found view and holds views of the current hierarchy only.
     */
    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // With no container nothing is inflated and the fragment has no view.
        return container != null?ViewExtensionsKt.inflateView(container, R.layout.gift_program_layout):null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = this.getActivity();
        if(activity != null) {
            GiftProgramPresenterFactory presenterFactory = new GiftProgramPresenterFactory();
            GiftProgramContract.View programView = this;
            Intrinsics.checkExpressionValueIsNotNull(activity, "it");
            Class activityClass = activity.getClass();
            String simpleName = activityClass.getSimpleName();
            Intrinsics.checkExpressionValueIsNotNull(simpleName, "it.javaClass.simpleName");
            // The activity's simple class name becomes the key passed on to FlowPresenter.
            this.presenter = presenterFactory.createPresenter(programView, activity, simpleName);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        GiftProgramContract.Presenter presenter = this.presenter;
        if(presenter != null) {
            // Loading starts once the view hierarchy exists, which showPrograms needs in order to
            // find the RecyclerView.
            presenter.onResult();
        }
    }

    @Override
    public void showPrograms(List<AppInfo> programs, Function1<? super Integer, Unit> listener) {
        Intrinsics.checkParameterIsNotNull(programs, "programs");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.giftProgramRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "giftProgramRecyclerView");
        // A new layout manager and adapter are set on each call, so a second call replaces the
        // whole grid rather than updating it.
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), spanCount));
        RecyclerView programsView = (RecyclerView)this.findCachedView(R.id.giftProgramRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(programsView, "giftProgramRecyclerView");
        programsView.setAdapter(new GiftProgramAdapter(programs, listener));
    }

    @Override
    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if(viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View findCachedView(int viewId) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A cached null counts as a miss, so an id that was not found before is looked up again.
        View view = (View)this.viewCache.get(Integer.valueOf(viewId));
        if(view == null) {
            View root = this.getView();
            // Without a view hierarchy, such as before onCreateView or after it is destroyed, the
            // lookup returns null and caches nothing.
            if(root == null) {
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
        // Emptied here so views from the destroyed hierarchy are not returned once a new one is
        // created.
        this.clearViewCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GiftProgramContract.Presenter presenter = this.presenter;
        if(presenter != null) {
            // Clearing the presenter disposes its subscriptions and detaches this view, so no
            // callback reaches a destroyed fragment.
            presenter.clear();
        }

        this.presenter = (GiftProgramContract.Presenter)null;
    }
}
