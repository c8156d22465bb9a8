/*
 * Displays a single ad image and drives its loading through a presenter. The presenter is made in
 * onCreate, asked to load in onViewCreated, and cleared and dropped in onDestroy. The view-lookup
 * cache lives only as long as the fragment's view. When loading completes, the presenter calls
 * showImage, which finds the image view through findCachedView and loads the given address into
 * it.
 */
package com.belnevio.navi.main.ride.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.R;
import com.belnevio.navi.ResourceIds;
import com.belnevio.navi.base.codec.ViewExtensionsKt;
import com.belnevio.navi.base.core.BaseFragment;

import java.util.HashMap;

public final class AdsFragment extends BaseFragment implements AdsContract.AdsView {
    private AdsContract.AdsPresenter presenter;
    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // With no container nothing is inflated and the fragment gets no view.
        return container != null ? ViewExtensionsKt.inflateView(container, R.layout.fragment_ads) : null;
    }

    // Creates the presenter for this view
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = (new AdsPresenterFactory()).createPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);

        AdsContract.AdsPresenter adsPresenter = this.presenter;
        // Each newly created view starts a fresh load, so a recreated view requests the image
        // again.
        if (adsPresenter != null) {
            adsPresenter.onResult();
        }

    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            // Before onCreateView or after onDestroyView there is no root, and the lookup returns
            // null without caching anything.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    // Drops the cached view lookups
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void showImage(String image) {
        Intrinsics.checkParameterIsNotNull(image, "image");
        ImageView adsImageView = (ImageView) findCachedView(ResourceIds.Id.adsImage);
        // This throws when the image view cannot be found, so showImage must run only while the
        // fragment's view exists.
        Intrinsics.checkExpressionValueIsNotNull(adsImageView, "adsImage");
        // Mask 2 leaves the boolean argument at its default
        ViewExtensionsKt.loadImageWithOptions(adsImageView, image, false, 2, null);
    }

    // Releases the presenter
    @Override
    public void onDestroy() {
        super.onDestroy();

        AdsContract.AdsPresenter adsPresenter = this.presenter;
        if (adsPresenter != null) {
            // Clearing disposes the pending load, so showImage is not called once the fragment is
            // destroyed.
            adsPresenter.clear();
        }

        this.presenter = (AdsContract.AdsPresenter) null;
    }
}
