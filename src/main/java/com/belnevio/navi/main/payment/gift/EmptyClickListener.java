package com.belnevio.navi.main.payment.gift;

import android.view.View;

/**
 * Consumes clicks on the progress overlay without doing anything.
 */
final class EmptyClickListener implements View.OnClickListener {
    /**
     * One shared stateless instance. Setting any click listener makes the overlay clickable, so
     * taps stop there.
     */
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    EmptyClickListener() {
    }

    @Override
    public final void onClick(View view) {
    }
}
