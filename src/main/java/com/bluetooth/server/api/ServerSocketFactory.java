/*
 * Opens the listening server socket for a name and UUID; may throw IOException.
 */
package com.bluetooth.server.api;

import android.bluetooth.BluetoothServerSocket;

import java.io.IOException;
import java.util.UUID;

public interface ServerSocketFactory {

    BluetoothServerSocket createServerSocket(String name, UUID uuid) throws IOException;
}
