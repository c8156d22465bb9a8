/*
 * Immutable: both timeouts are final ints, set once in the constructor with no range check on
 * either.
 */
package com.alnolix.mpos.sdk.util;

/**
 * Carries the connect and read timeouts for the native layer's gateway requests.
 */
public class McmRequestDelegate {

    private final int timeoutConnect;
    private final int timeoutRead;

    public McmRequestDelegate(int timeoutConnect, int timeoutRead) {
        this.timeoutConnect = timeoutConnect;
        this.timeoutRead = timeoutRead;
    }
}
