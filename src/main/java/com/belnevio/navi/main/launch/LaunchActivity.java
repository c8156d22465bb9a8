/*
 * Hosts the launch screen. onCreate inflates the layout, gets a presenter from
 * LaunchPresenterFactory keyed by this class's simple name, and starts the activation check with
 * onResult. The activity serves as both the retry view and the activity given to the factory, so a
 * failed check comes back here as a retry dialog. onDestroy clears and drops the presenter so that
 * its pending work stops reporting back.
 */
package com.belnevio.navi.main.launch;

import com.belnevio.navi.R;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.belnevio.navi.base.core.BaseActivity;

import java.util.HashMap;

public final class LaunchActivity extends BaseActivity implements LaunchContract.RetryView {
    private HashMap viewCache;
    @Override
    public void showRetryDialog(kotlin.jvm.functions.Function0<Unit> tryAgainListener) {
        Intrinsics.checkParameterIsNotNull(tryAgainListener, "tryAgainListener");
        // The listener is handed on inside RetryDialogSetup, which applies it to the dialog
        // builder when invoked.
        showDialog(new RetryDialogSetup(tryAgainListener));
    }

    @Override
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        // A null from findViewById is stored too, but it reads back as null, so the lookup is
        // repeated on the next call.
        if (view == null) {
            view = ((FragmentActivity) this).findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }

    private LaunchContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.inflateContent(R.layout.activity_launch);
        LaunchPresenterFactory factory = new LaunchPresenterFactory();
        String simpleName = this.getClass().getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "javaClass.simpleName");
        LaunchContract.Presenter created = factory.createPresenter(this, this, simpleName);
        this.presenter = created;
        if (created != null) {
            created.onResult();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LaunchContract.Presenter current = presenter;
        if (current != null) {
            current.clear();
        }

        presenter = (LaunchContract.Presenter) null;
    }
}
