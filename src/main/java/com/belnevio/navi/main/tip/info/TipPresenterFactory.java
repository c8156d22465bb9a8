/*
 * Builds a TipPresenterImpl for the view, reading strings through a provider that wraps the
 * activity's resources.
 */
package com.belnevio.navi.main.tip.info;

import android.support.v4.app.FragmentActivity;

import com.belnevio.navi.base.core.ResourceStringProvider;

public final class TipPresenterFactory {
    public final TipContract.TipPresenter createPresenter(TipContract.TipView view, FragmentActivity activity) {
        return new TipPresenterImpl(view, new ResourceStringProvider(activity.getResources()));
    }
}
