package com.belnevio.navi.base.ui;

import com.belnevio.navi.base.core.MessageView;

import kotlin.jvm.functions.Function0;

/**
 * Default-argument bridge for {@link MessageView#showMessage}.
 */
public final class MessageKt {
    private MessageKt() {
    }

    public static final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void showMessage$default(MessageView view, String message, Function0 action, int mask, Object marker) {
            MessageView.DefaultImpls.showMessage$default(view, message, action, mask, marker);
        }
    }
}
