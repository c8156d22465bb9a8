/*
 * Drives the signature screen. onResult subscribes to the interactor's Completable; on completion
 * it pushes the interactor's total to the screen, and it logs any error under the tag "Signature".
 * uploadSignature hands control to the flow navigator. clear disposes the pending subscription,
 * clears the interactor and nulls the screen and navigator, so later callbacks and taps find
 * nothing to act on.
 */
package com.belnevio.navi.main.signature;

import android.graphics.Bitmap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.core.FlowView;
import com.belnevio.navi.base.logging.Logger;
import com.belnevio.navi.base.logging.LoggerHolder;
import com.belnevio.navi.main.signature.SignatureContract.SignatureInteractor;
import com.belnevio.navi.main.signature.SignatureContract.SignaturePresenter;
import com.belnevio.navi.main.signature.SignatureContract.SignatureScreen;

public final class SignaturePresenterImpl implements SignaturePresenter {

    /**
     * Null after clear; the completion callback checks it before use.
     */
    private SignatureScreen view;
    private final SignatureInteractor interactor;
    private FlowView navigator;
    private final Logger logger;
    /**
     * Collects each subscription made by onResult so that clear can dispose them together.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;

    public SignaturePresenterImpl(SignatureScreen view, SignatureInteractor interactor, FlowView navigator, Logger logger) {
        Intrinsics.checkParameterIsNotNull(interactor, "interactor");
        Intrinsics.checkParameterIsNotNull(logger, "logger");
        this.view = view;
        this.interactor = interactor;
        this.navigator = navigator;
        this.logger = logger;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    public SignaturePresenterImpl(SignatureScreen view, SignatureInteractor interactor, FlowView navigator, Logger logger, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 8 of mask marks the logger as omitted, so the shared logger is used; no other bit is
        // checked.
        this(view, interactor, navigator, (mask & 8) != 0 ? LoggerHolder.INSTANCE.getLogger() : logger);
    }

    @Override
    public void onResult() {
        disposables.add(RxExtensionsKt.applyIoSchedulers(interactor.createCompletable())
            .subscribe(new io.reactivex.functions.Action() {
                @Override
                public final void run() {
                    // Read at completion time, so a screen released by clear in the meantime is
                    // skipped rather than updated.
                    SignatureScreen view = SignaturePresenterImpl.this.view;
                    if (view != null) {
                        // The total is read only after completion because the interactor sets it
                        // as a side effect of the Completable.
                        view.showTotalAmount(interactor.getTotalAmount());
                    }
                }
            }, new io.reactivex.functions.Consumer<Throwable>() {
                @Override
                public final void accept(Throwable it) {
                    Logger logger = SignaturePresenterImpl.this.logger;
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    logger.logError("Signature", it);
                }
            }));
    }

    @Override
    public void uploadSignature(Bitmap signature) {
        // After clear the navigator is null and this does nothing.
        FlowView navigator = this.navigator;
        if (navigator != null) {
            navigator.startFlow();
        }
    }

    @Override
    public void clear() {
        // Disposing first stops a pending load from calling back while the references below are
        // being released.
        disposables.clear();
        view = null;
        interactor.clear();
        FlowView navigator = this.navigator;
        if (navigator != null) {
            navigator.clear();
        }
        this.navigator = null;
    }
}
