/*
 * Adapts a no-argument callback to a view click listener, running it on every click whatever view
 * was clicked.
 */
package com.belnevio.navi.base.core;

import android.view.View;

final class ActionClickListener implements android.view.View.OnClickListener {
    final kotlin.jvm.functions.Function0 action;

    ActionClickListener(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        this.action.invoke();
    }
}
