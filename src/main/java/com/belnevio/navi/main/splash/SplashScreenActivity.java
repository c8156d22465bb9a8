/*
 * Splash screen that inflates its layout, builds a presenter through SplashFactory with itself as
 * view and host, and starts it at once. The presenter calls back into showImage, which loads the
 * address into the root ImageView. onDestroy clears and drops the presenter, and view lookups go
 * through an id-keyed cache.
 */
package com.belnevio.navi.main.splash;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.R;
import com.belnevio.navi.base.codec.ViewExtensionsKt;
import com.belnevio.navi.base.core.BaseActivity;
import com.belnevio.navi.main.splash.SplashContract.SplashPresenter;
import com.belnevio.navi.main.splash.SplashContract.SplashView;

import java.util.HashMap;

public final class SplashScreenActivity extends BaseActivity implements SplashView {
    private SplashPresenter presenter;

    public SplashScreenActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.inflateContent(R.layout.activity_splash_screen);
        this.presenter = (new SplashFactory()).create(this, this, this.getClass().getSimpleName());
        SplashPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.onResult();
        }

    }

    @Override
    public void showImage(String imageUrl) {
        // The Kotlin parameter check rejects null, so the presenter must pass a string, even an
        // empty one.
        Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
        ImageView rootImageView = (ImageView)this.findCachedView(R.id.rootImageView);
        Intrinsics.checkExpressionValueIsNotNull(rootImageView, "rootImageView");
        ViewExtensionsKt.loadImageWithOptions(rootImageView, imageUrl, false, 2, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SplashPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.clear();
        }

        // Nulling after clear leaves no reference to the presenter once the activity is gone.
        this.presenter = (SplashPresenter)null;
    }

    @Override
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        // Missing ids are cached as null but looked up again on each call, because get returns
        // null for them.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    private HashMap viewCache;
}
