package com.belnevio.navi.base.core;

import app.jvm.collections.i;

import com.belnevio.navi.base.flow.FlowContract;
import com.belnevio.navi.base.flow.FlowNameArgs;

/**
 * Holds the activity and callback only until clear. After that, every start or stop call does
 * nothing.
 */
public class FlowPresenter implements FlowView {

    private android.support.v4.app.k activity;
    private FlowContract.FlowCallback flow;
    private String key;

    protected final FlowContract.FlowCallback getFlow() {
        return this.flow;
    }

    protected final String getKey() {
        return this.key;
    }

    /**
     * Passes the stored key on to the callback's next step, then finishes the activity.
     */
    @Override
    public void startFlow() {
        final class NextAction extends b.c.b.j implements b.c.a.b_2 {
            NextAction() {
                super(1);
            }

            @Override
            public Object a(Object o) {
                a((android.support.v4.app.k) o);
                return b.l.a;
            }

            public final void a(android.support.v4.app.k it) {
                i.b(it, "it");
                FlowContract.FlowCallback callback = FlowPresenter.this.getFlow();
                if (callback != null) {
                    // Mask 4 leaves the third argument at its default value
                    FlowContract.FlowCallback.DefaultImpls.onNext$default(callback, it, FlowPresenter.this.getKey(), null, 4, null);
                }
            }
        }
        runWithActivity((b.c.a.b_2) new NextAction());
    }

    /**
     * Like startFlow, but the third argument is a name built from customKey instead of the
     * default.
     */
    public void startFlowWithKey(final String customKey) {
        i.b(customKey, "customKey");
        final class NextWithKeyAction extends b.c.b.j implements b.c.a.b_2 {
            NextWithKeyAction() {
                super(1);
            }

            @Override
            public Object a(Object o) {
                a((android.support.v4.app.k) o);
                return b.l.a;
            }

            public final void a(android.support.v4.app.k it) {
                i.b(it, "it");
                FlowContract.FlowCallback callback = FlowPresenter.this.getFlow();
                if (callback != null) {
                    callback.onNext(it, FlowPresenter.this.getKey(), FlowNameArgs.Companion.fromKey(customKey));
                }
            }
        }
        runWithActivity((b.c.a.b_2) new NextWithKeyAction());
    }

    /**
     * Reports an error instead of the next step. The activity is still finished.
     */
    @Override
    public void stopFlow() {
        final class ErrorAction extends b.c.b.j implements b.c.a.b_2 {
            ErrorAction() {
                super(1);
            }

            @Override
            public Object a(Object o) {
                a((android.support.v4.app.k) o);
                return b.l.a;
            }

            public final void a(android.support.v4.app.k it) {
                i.b(it, "it");
                FlowContract.FlowCallback callback = FlowPresenter.this.getFlow();
                if (callback != null) {
                    // Mask 4 leaves the third argument at its default value
                    FlowContract.FlowCallback.DefaultImpls.onError$default(callback, it, FlowPresenter.this.getKey(), null, 4, null);
                }
            }
        }
        runWithActivity((b.c.a.b_2) new ErrorAction());
    }

    /**
     * The action runs before finish, so the callback gets the activity before it closes. The
     * activity is finished even when the callback is null. Nothing happens once clear has run.
     */
    private final void runWithActivity(b.c.a.b_2<? super android.support.v4.app.k, b.l> action) {
        android.support.v4.app.k activity = this.activity;
        if (activity != null) {
            action.a(activity);
            activity.finish();
        }
    }

    /**
     * The activity and callback may be null. The key may not.
     */
    public FlowPresenter(android.support.v4.app.k activity, FlowContract.FlowCallback flow, String key) {
        i.b(key, "key");
        this.activity = activity;
        this.flow = flow;
        this.key = key;
    }

    @Override
    public void clear() {
        // The key is kept, so getKey still returns it after clear.
        this.activity = (android.support.v4.app.k) null;
        this.flow = (FlowContract.FlowCallback) null;
    }
}
