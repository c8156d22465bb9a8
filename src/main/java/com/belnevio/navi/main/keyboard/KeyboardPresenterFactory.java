/*
 * Creates a keypad presenter bound to the given view and listener; the listener may be null, in
 * which case commands are dropped.
 */
package com.belnevio.navi.main.keyboard;

import org.jetbrains.annotations.NotNull;

public final class KeyboardPresenterFactory {

    public final KeyboardContract.KeyboardPresenter createPresenter(@NotNull KeyboardContract.KeyboardView view, KeyboardContract.KeyboardListener listener) {
        KeyboardContract.KeyboardPresenter presenter = new KeyboardPresenterImpl(view, listener);
        return presenter;
    }
}
