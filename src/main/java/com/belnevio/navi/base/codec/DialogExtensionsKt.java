/*
 * Adds positive and negative buttons to an AlertDialog builder from a string resource and a
 * no-argument callback. The five-argument forms take a bitmask of omitted arguments, where bit 1
 * swaps in a default label and bit 2 a shared do-nothing callback. They then delegate to the
 * three-argument forms, which wrap the callback in a click listener.
 */
package com.belnevio.navi.base.codec;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DialogExtensionsKt {

    public static final void positiveButton(
            final AlertDialog.Builder receiver,
            int textId,
            final Function0<Unit> handleClick
    ) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(handleClick, "handleClick");

        receiver.setPositiveButton(textId, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // Dismisses before running the callback, so the callback runs while the dialog is
                // already closing; the negative button's listener does not call dismiss itself.
                dialog.dismiss();
                handleClick.invoke();
            }
        });
    }

    public static void positiveButton(
            AlertDialog.Builder receiver,
            int textId, Function0 handleClick, int flags, Object obj
    ) {
        // flags 3 replaces both arguments, giving the ok label and NoOpPositiveAction; obj is not
        // read.
        if ((flags & 1) != 0) {
            textId = com.belnevio.navi.base.R.string.ok;
        }
        if ((flags & 2) != 0) {
            handleClick = (Function0) NoOpPositiveAction.INSTANCE;
        }
        positiveButton(receiver, textId, handleClick);
    }



    public static final void negativeButton(
            final AlertDialog.Builder receiver,
            int textId,
            final Function0<Unit> handleClick
    ) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(handleClick, "handleClick");

        receiver.setNegativeButton(
                textId,
                new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        handleClick.invoke();
                    }
                }
        );
    }

    public static void negativeButton(
            AlertDialog.Builder receiver,
            int textId, Function0 handleClick, int flags, Object obj
    ) {
        // Same mask rule as the positive form, using the cancel label and NoOpNegativeAction.
        if ((flags & 1) != 0) {
            textId = com.belnevio.navi.base.R.string.cancel;
        }
        if ((flags & 2) != 0) {
            handleClick = (Function0) NoOpNegativeAction.INSTANCE;
        }
        negativeButton(receiver, textId, handleClick);
    }



    /**
     * Shared stateless callback for an omitted positive handler; invoke does nothing and returns
     * Unit, so a default click only dismisses the dialog.
     */
    static final class NoOpPositiveAction extends Lambda<Unit> implements Function0<Unit> {

        public static final NoOpPositiveAction INSTANCE = new NoOpPositiveAction();

        NoOpPositiveAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            doNothing();
            return Unit.INSTANCE;
        }

        public final void doNothing() {
        }
    }



    /**
     * Negative-button counterpart of NoOpPositiveAction, used when bit 2 of the negative form's
     * flags is set.
     */
    static final class NoOpNegativeAction extends Lambda<Unit> implements Function0<Unit> {

        public static final NoOpNegativeAction INSTANCE = new NoOpNegativeAction();

        NoOpNegativeAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            doNothing();
            return Unit.INSTANCE;
        }

        public final void doNothing() {
        }
    }
}
