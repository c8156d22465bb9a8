/*
 * Holds the retry listener passed to LaunchActivity.showRetryDialog and applies it to a dialog
 * builder when the dialog code invokes this function with one.
 */
package com.belnevio.navi.main.launch;

import com.belnevio.navi.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.belnevio.navi.base.codec.DialogExtensionsKt;

/**
 * Passed to showDialog. It applies resource R.string.error_activation_check to the receiver and adds a positive button
 * bound to tryAgainListener.
 */
final class RetryDialogSetup extends Lambda implements kotlin.jvm.functions.Function1 {
    final kotlin.jvm.functions.Function0 tryAgainListener;

    @Override
    public Object invoke(Object receiver) {
        this.configure((android.support.v7.app.AlertDialog.Builder) receiver);
        return Unit.INSTANCE;
    }

    public final void configure(android.support.v7.app.AlertDialog.Builder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setMessage(R.string.error_activation_check);
        DialogExtensionsKt.positiveButton(builder, R.string.try_again, this.tryAgainListener);
    }

    RetryDialogSetup(kotlin.jvm.functions.Function0 tryAgainListener) {
        // Arity 1 matches the single builder receiver.
        super(1);
        this.tryAgainListener = tryAgainListener;
    }
}
