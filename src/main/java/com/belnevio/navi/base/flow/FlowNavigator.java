/*
 * Singleton entry point for starting flows. It holds one FlowListener, a ScreenRouter created once
 * when the class is initialised, and forwards each start call to it after null-checking the
 * arguments. getListener returns that same instance, so every caller shares whatever state the
 * router keeps.
 */
package com.belnevio.navi.base.flow;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.flow.FlowContract.FlowListener;

public final class FlowNavigator {
    public static final FlowNavigator INSTANCE = new FlowNavigator();
    private static final FlowListener listener = new ScreenRouter();

    private FlowNavigator() {
    }

    public final FlowListener getListener() {
        return listener;
    }

    public final void startFlow(Context context, String flow) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(flow, "flow");
        listener.launchFlow(context, flow);
    }

    public final void startFlowByName(String flow) {
        Intrinsics.checkParameterIsNotNull(flow, "flow");
        listener.launchFlowByName(flow);
    }
}
