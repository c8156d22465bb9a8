/*
 * Kotlin callers that omit the action reach showMessage$default, which sets the action to null
 * before forwarding, so every showMessage implementation must accept a null action.
 */
package com.belnevio.navi.base.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A view that can show a short message, optionally with an action the user can run.
 */
public interface MessageView {

    void showMessage(String message, Function0<Unit> action);

    final class DefaultImpls {
        private DefaultImpls() {
        }

        // Bit 2 of the mask means the action was omitted, so the message is shown without one.
        public static void showMessage$default(MessageView view, String message, Function0 action, int mask, Object marker) {
            if ((mask & 2) != 0) {
                action = null;
            }
            view.showMessage(message, action);
        }
    }
}
