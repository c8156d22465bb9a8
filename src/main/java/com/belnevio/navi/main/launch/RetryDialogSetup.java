package com.belnevio.navi.main.launch;

import app.jvm.collections.i;
import app.jvm.collections.j;
import b.l;

import com.belnevio.navi.base.codec.DialogExtensionsKt;

/**
 * Passed to showDialog. It applies resource 2131558495 to the receiver and adds a positive button
 * bound to tryAgainListener.
 */
final class RetryDialogSetup extends j implements b.c.a.b_2 {
    final b.c.a.a_2 tryAgainListener;

    @Override
    public Object a(Object receiver) {
        this.configure((android.support.v7.app.b_2.a_2) receiver);
        return l.a;
    }

    public final void configure(android.support.v7.app.b_2.a_2 $receiver) {
        i.b($receiver, "$receiver");
        $receiver.a(2131558495);
        DialogExtensionsKt.positiveButton($receiver, 2131558543, this.tryAgainListener);
    }

    RetryDialogSetup(b.c.a.a_2 tryAgainListener) {
        super(1);
        this.tryAgainListener = tryAgainListener;
    }
}
