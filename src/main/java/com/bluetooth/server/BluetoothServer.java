/*
 * Public contract of the server: register a listener, start listening, send bytes.
 */
package com.bluetooth.server;

import com.bluetooth.server.api.ServerListener;

public interface BluetoothServer {

    void setListener(ServerListener listener);

    void startServer();

    void write(byte[] data);

}
