package com.belnevio.navi.main.launch;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.belnevio.navi.base.codec.DialogExtensionsKt;

/**
 * Passed to showDialog. It applies resource 2131558495 to the receiver and adds a positive button
 * bound to tryAgainListener.
 */
final class RetryDialogSetup extends Lambda implements kotlin.jvm.functions.Function1 {
    final kotlin.jvm.functions.Function0 tryAgainListener;

    @Override
    public Object invoke(Object receiver) {
        this.configure((android.support.v7.app.AlertDialog.Builder) receiver);
        return Unit.INSTANCE;
    }

    public final void configure(android.support.v7.app.AlertDialog.Builder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setMessage(2131558495);
        DialogExtensionsKt.positiveButton($receiver, 2131558543, this.tryAgainListener);
    }

    RetryDialogSetup(kotlin.jvm.functions.Function0 tryAgainListener) {
        super(1);
        this.tryAgainListener = tryAgainListener;
    }
}
