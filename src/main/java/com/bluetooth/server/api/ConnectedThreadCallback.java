/*
 * ConnectedThread's reports: each received chunk of bytes, or any error.
 */
package com.bluetooth.server.api;

public interface ConnectedThreadCallback {

    void onDataReceived(byte[] buffer);

    void onConnectedThreadError(Throwable causingError);
}
