/*
 * Hands out one PaymentStateStore created when the class loads, so every caller of getStateHolder
 * reads and writes the same status.
 */
package com.belnevio.navi.base.payment.state;

public final class PaymentStateProvider {

    public static final PaymentStateProvider INSTANCE = new PaymentStateProvider();

    private static final PaymentStateHolder stateHolder = new PaymentStateStore();

    private PaymentStateProvider() {
    }

    public final PaymentStateHolder getStateHolder() {
        return PaymentStateProvider.stateHolder;
    }
}
