/*
 * Presenter that ends a screen's step in a multi-step flow by reporting to a FlowCallback and then
 * finishing the host activity. startFlow reports onNext with the stored key, startFlowWithKey also
 * passes arguments built from a custom key, and stopFlow reports onError. All three go through
 * runWithActivity, so once clear has dropped the activity none of them does anything. When only
 * the callback is null, the activity is still finished without any report.
 */
package com.belnevio.navi.base.core;

import android.support.v4.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.belnevio.navi.base.flow.FlowContract;
import com.belnevio.navi.base.flow.FlowNameArgs;

public class FlowPresenter implements FlowView {

    private FragmentActivity activity;
    private FlowContract.FlowCallback flow;
    /**
     * Step key sent with every callback; it must be non-null and is kept by clear.
     */
    private String key;

    protected final FlowContract.FlowCallback getFlow() {
        return this.flow;
    }

    protected final String getKey() {
        return this.key;
    }

    @Override
    public void startFlow() {
        final class NextAction extends Lambda implements Function1 {
            NextAction() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                a((FragmentActivity) o);
                return Unit.INSTANCE;
            }

            public final void a(FragmentActivity it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                FlowContract.FlowCallback callback = FlowPresenter.this.getFlow();
                if (callback != null) {
                    // Mask 4 leaves the third argument at its default value
                    FlowContract.FlowCallback.DefaultImpls.onNext$default(callback, it, FlowPresenter.this.getKey(), null, 4, null);
                }
            }
        }
        runWithActivity((Function1) new NextAction());
    }

    public void startFlowWithKey(final String customKey) {
        Intrinsics.checkParameterIsNotNull(customKey, "customKey");
        final class NextWithKeyAction extends Lambda implements Function1 {
            NextWithKeyAction() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                a((FragmentActivity) o);
                return Unit.INSTANCE;
            }

            public final void a(FragmentActivity it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                FlowContract.FlowCallback callback = FlowPresenter.this.getFlow();
                if (callback != null) {
                    // createArguments turns customKey into the third argument, which startFlow
                    // leaves at its default.
                    callback.onNext(it, FlowPresenter.this.getKey(), FlowNameArgs.Companion.createArguments(customKey));
                }
            }
        }
        runWithActivity((Function1) new NextWithKeyAction());
    }

    @Override
    public void stopFlow() {
        final class ErrorAction extends Lambda implements Function1 {
            ErrorAction() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                a((FragmentActivity) o);
                return Unit.INSTANCE;
            }

            public final void a(FragmentActivity it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                FlowContract.FlowCallback callback = FlowPresenter.this.getFlow();
                if (callback != null) {
                    // Mask 4 leaves the third argument at its default value
                    FlowContract.FlowCallback.DefaultImpls.onError$default(callback, it, FlowPresenter.this.getKey(), null, 4, null);
                }
            }
        }
        runWithActivity((Function1) new ErrorAction());
    }

    private final void runWithActivity(Function1<? super FragmentActivity, Unit> action) {
        // Copied to a local so the null check and both uses see the same reference.
        FragmentActivity activity = this.activity;
        if (activity != null) {
            // The callback gets the activity before finish is requested on it.
            action.invoke(activity);
            activity.finish();
        }
    }

    /**
     * activity and flow may be null; only key is checked.
     */
    public FlowPresenter(FragmentActivity activity, FlowContract.FlowCallback flow, String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        this.activity = activity;
        this.flow = flow;
        this.key = key;
    }

    @Override
    public void clear() {
        // After this, startFlow, startFlowWithKey and stopFlow become no-ops.
        this.activity = (FragmentActivity) null;
        this.flow = (FlowContract.FlowCallback) null;
    }
}
