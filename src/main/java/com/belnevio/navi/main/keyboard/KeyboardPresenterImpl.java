/*
 * Maps each keypad command to one listener call: OK confirms, DELETE deletes, and any other
 * command passes its digit value. Setup and release use the contract's shared defaults. After
 * clear, the view and listener are null and commands are ignored.
 */
package com.belnevio.navi.main.keyboard;

import org.jetbrains.annotations.NotNull;

public final class KeyboardPresenterImpl implements KeyboardContract.KeyboardPresenter {
    private KeyboardContract.KeyboardView view;
    /**
     * Nullable: set at construction, possibly null, and nulled by clear; every call site checks
     * it.
     */
    private KeyboardContract.KeyboardListener listener;

    @Override
    public void onResult() {
        KeyboardContract.KeyboardPresenter.KeyboardPresenterDefaults.initPresenter(this);
    }

    @Override
    public void handleCommand(@NotNull KeyboardCommand command) {
        KeyboardContract.KeyboardListener keyboardListener;
        switch(command) {
            case OK:
                keyboardListener = this.listener;
                if (keyboardListener != null) {
                    keyboardListener.onConfirm();
                }
                break;
            case DELETE:
                keyboardListener = this.listener;
                if (keyboardListener != null) {
                    keyboardListener.onDelete();
                }
                break;
            // Only digit constants reach this branch, so getValue is 0 to 9 and never the -1 of OK
            // or DELETE.
            default:
                keyboardListener = this.listener;
                if (keyboardListener != null) {
                    keyboardListener.onDigit(command.getValue());
                }
        }

    }

    @Override
    public void clear() {
        // Runs the shared release before dropping references, the reverse of the setup done in
        // onResult.
        KeyboardContract.KeyboardPresenter.KeyboardPresenterDefaults.releasePresenter(this);
        this.view = (KeyboardContract.KeyboardView)null;
        this.listener = (KeyboardContract.KeyboardListener)null;
    }

    public KeyboardPresenterImpl(KeyboardContract.KeyboardView view, KeyboardContract.KeyboardListener listener) {
        this.view = view;
        this.listener = listener;
    }
}
