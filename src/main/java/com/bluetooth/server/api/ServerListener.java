/*
 * Receives state codes, data chunks and errors on whichever thread raises them.
 */
package com.bluetooth.server.api;

public interface ServerListener {

    void onStateChanged(int newState);

    void onDataReceived(byte[] buffer);

    void onError(Throwable causingError);
}
