package com.belnevio.navi.base.flow;

import android.content.Context;

import app.jvm.collections.i;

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
        i.b(context, "context");
        i.b(flow, "flow");
        listener.launchFlow(context, flow);
    }

    public final void startFlowByName(String flow) {
        i.b(flow, "flow");
        listener.launchFlowByName(flow);
    }
}
