/*
 * Creates the accept and connected worker threads for ServerController, which passes itself as
 * both callback and state provider to each.
 */
package com.bluetooth.server.api;

import android.bluetooth.BluetoothSocket;

import com.bluetooth.server.ServerConfig;
import com.bluetooth.server.thread.AcceptThread;
import com.bluetooth.server.thread.ConnectedThread;

public interface ThreadFactory {

    AcceptThread createAcceptThread(ServerConfig serverConfig, ServerSocketFactory serverSocketFactory, AcceptCallback acceptCallback, StateProvider stateProvider);

    ConnectedThread createConnectedThread(BluetoothSocket clientSocket, ConnectedThreadCallback connectedThreadCallback, StateProvider stateProvider);

}
