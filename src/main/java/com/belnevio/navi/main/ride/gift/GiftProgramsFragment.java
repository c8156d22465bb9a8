/*
 * Hosts the gift programs list and passes lifecycle events to its presenter. onCreate builds the
 * presenter through PresenterFactory, onViewCreated asks it to load, and the presenter later calls
 * back into showPrograms or showMessage. Child views found by id are cached until onDestroyView.
 * onDestroy clears the presenter and drops it, so it makes no further calls into this fragment.
 */
package com.belnevio.navi.main.ride.gift;

import com.belnevio.navi.R;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.belnevio.navi.ResourceIds;
import com.belnevio.navi.base.core.BaseFragment;
import com.belnevio.navi.base.storage.app.AppInfo;

import java.util.HashMap;
import java.util.List;

public final class GiftProgramsFragment extends BaseFragment implements GiftProgramsContract.GiftProgramsView {
    private GiftProgramsContract.Presenter presenter;
    /**
     * Raw map from view id to the View found for it, or null; findCachedView creates it on first
     * use.
     */
    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // R.layout.fragment_gift_programs: gift programs screen layout
        return inflater.inflate(R.layout.fragment_gift_programs, container, false);
    }

    /**
     * The presenter is built only when getActivity() returns non-null. Otherwise it stays null and later
     * callbacks skip it. The activity's simple class name serves as the flow key.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if(activity != null) {
            PresenterFactory factory = new PresenterFactory();
            String simpleName = activity.getClass().getSimpleName();
            presenter = factory.createPresenter(this, activity, simpleName);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GiftProgramsContract.Presenter presenter = this.presenter;
        if(presenter != null) {
            // Loading starts once the view exists, so findCachedView in showPrograms has a
            // getView() to search; earlier, getView() would return null.
            presenter.onResult();
        }
    }

    @Override
    public void showPrograms(List<AppInfo> programs, Function1<? super Integer, Unit> listener) {
        RecyclerView giftList = (RecyclerView) findCachedView(ResourceIds.Id.giftProgramsList);
        // Programs scroll sideways.
        giftList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // This second lookup hits the cache entry filled just above, so it costs only a map read.
        RecyclerView giftListView = (RecyclerView) findCachedView(ResourceIds.Id.giftProgramsList);
        // Each call sets a new adapter, replacing any earlier list instead of updating it.
        giftListView.setAdapter(new GiftProgramAdapter(programs, listener));
    }

    @Override
    public void clearViewCache() {
        if(viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Memoizes lookups by id. Returns null without caching when getView() is null. A null findViewById
     * result is stored but still counts as a miss on the next lookup.
     */
    @Override
    public View findCachedView(int id) {
        if(viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View)viewCache.get(id);
        View result = view;
        if(view == null) {
            result = this.getView();
            if(result == null) {
                return null;
            }

            result = result.findViewById(id);
            viewCache.put(id, result);
        }

        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The old views are discarded here, so their cached references must go; lookups on the
        // next view refill the cache.
        clearViewCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GiftProgramsContract.Presenter presenter = this.presenter;
        if(presenter != null) {
            // Cancels pending loads and drops the presenter's view, so a load that ends after this
            // does not reach the fragment.
            presenter.clear();
        }

        this.presenter = null;
    }
}
