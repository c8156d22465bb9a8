/*
 * AcceptThread's reports: an accepted client socket, or any error.
 */
package com.bluetooth.server.api;

import android.bluetooth.BluetoothSocket;

public interface AcceptCallback {

    void onClientAccepted(BluetoothSocket clientSocket);

    void onAcceptThreadError(Throwable causingError);
}
