package com.belnevio.navi.main.signature;

import android.graphics.Bitmap;

import app.jvm.collections.g;
import app.jvm.collections.i;

import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.core.FlowView;
import com.belnevio.navi.base.logging.Logger;
import com.belnevio.navi.base.logging.LoggerHolder;
import com.belnevio.navi.main.signature.SignatureContract.SignatureInteractor;
import com.belnevio.navi.main.signature.SignatureContract.SignaturePresenter;
import com.belnevio.navi.main.signature.SignatureContract.SignatureScreen;

/**
 * Loads the total into the screen and starts the flow on upload. Subscriptions are held in
 * disposables until clear.
 */
public final class SignaturePresenterImpl implements SignaturePresenter {

    private SignatureScreen view;
    private final SignatureInteractor interactor;
    private FlowView loader;
    private final Logger logger;
    private final a.a.b.a_2 disposables;

    public SignaturePresenterImpl(SignatureScreen view, SignatureInteractor interactor, FlowView loader, Logger logger) {
        i.b(interactor, "interactor");
        i.b(logger, "logger");
        this.view = view;
        this.interactor = interactor;
        this.loader = loader;
        this.logger = logger;
        this.disposables = new a.a.b.a_2();
    }

    public SignaturePresenterImpl(SignatureScreen view, SignatureInteractor interactor, FlowView loader, Logger logger, int i, g defaultConstructorMarker) {
        // Bit 8 of i marks the logger as omitted, so the shared logger is used; no other bit is
        // checked.
        this(view, interactor, loader, (i & 8) != 0 ? LoggerHolder.INSTANCE.getLogger() : logger);
    }

    @Override
    public void onResult() {
        // The load runs through applyIoSchedulers. The subscription is kept so that clear can
        // dispose it.
        disposables.a(RxExtensionsKt.applyIoSchedulers(interactor.createCompletable())
            .a(new a.a.d.a_2() {
                @Override
                public final void a() {
                    // The view is read again on completion because clear may have set it to null
                    // in the meantime.
                    SignatureScreen view = SignaturePresenterImpl.this.view;
                    if (view != null) {
                        view.showTotalAmount(interactor.getTotalAmount());
                    }
                }
            }, new a.a.d.d<Throwable>() {
                @Override
                public final void a(Throwable it) {
                    Logger logger = SignaturePresenterImpl.this.logger;
                    i.a(it, "it");
                    // A failure is only logged under "Signature"; the screen keeps its current
                    // text.
                    logger.logError("Signature", it);
                }
            }));
    }

    @Override
    public void uploadSignature(Bitmap signature) {
        // After clear the loader is null and this does nothing.
        FlowView loader = this.loader;
        if (loader != null) {
            loader.startFlow();
        }
    }

    @Override
    public void clear() {
        // Disposing first stops pending callbacks from reaching the view or interactor after they
        // are released.
        disposables.c();
        view = null;
        interactor.clear();
        FlowView loader = this.loader;
        if (loader != null) {
            loader.clear();
        }
        this.loader = null;
    }
}
