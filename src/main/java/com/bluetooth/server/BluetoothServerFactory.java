/*
 * Builds a ServerController wired to the Android default Bluetooth adapter by supplying anonymous
 * implementations of socket creation, adapter checking, worker-thread creation and logging. The
 * controller depends only on these interfaces, so any of them can be replaced by other
 * implementations. The returned server is not started; startServer must still be called, after
 * setListener if callbacks are wanted.
 */
package com.bluetooth.server;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.bluetooth.server.api.AcceptCallback;
import com.bluetooth.server.api.AdapterChecker;
import com.bluetooth.server.api.ConnectedThreadCallback;
import com.bluetooth.server.api.ServerSocketFactory;
import com.bluetooth.server.api.StateProvider;
import com.bluetooth.server.api.ThreadFactory;
import com.bluetooth.server.thread.AcceptThread;
import com.bluetooth.server.thread.ConnectedThread;

import java.io.IOException;
import java.util.UUID;

public class BluetoothServerFactory {

    /**
     * Each call builds a new controller with its own set of helpers, so separate servers share no
     * state.
     */
    public static BluetoothServer createServer(ServerConfig serverConfig) {

        ServerSocketFactory serverSocketFactory = new ServerSocketFactory() {
            @Override
            public BluetoothServerSocket createServerSocket(String name, UUID uuid) throws IOException {

                // Opens an RFCOMM listening socket advertised under the configured name and UUID;
                // the default adapter is looked up at the moment of the call, not when the factory
                // runs.
                return BluetoothAdapter.getDefaultAdapter().listenUsingRfcommWithServiceRecord(name, uuid);
            }
        };

        AdapterChecker adapterChecker = new AdapterChecker() {
            @Override
            public boolean isEnabled() {

                // Queried on every startServer, so the answer reflects the adapter at that moment.
                return BluetoothAdapter.getDefaultAdapter().isEnabled();
            }
        };

        // Plain constructors, passing every argument through unchanged.
        ThreadFactory threadFactory = new ThreadFactory() {
            @Override
            public AcceptThread createAcceptThread(ServerConfig serverConfig, ServerSocketFactory serverSocketFactory, AcceptCallback acceptCallback, StateProvider stateProvider) {

                return new AcceptThread(serverConfig, serverSocketFactory, acceptCallback, stateProvider);
            }

            @Override
            public ConnectedThread createConnectedThread(BluetoothSocket clientSocket, ConnectedThreadCallback connectedThreadCallback, StateProvider stateProvider) {

                return new ConnectedThread(clientSocket, connectedThreadCallback, stateProvider);
            }
        };

        Logger logger = new Logger() {
            @Override
            public void logDebug(String message) {

                // Both levels share one tag, so one log filter shows debug and error lines
                // together.
                Log.d("Rtg_Server", message);
            }

            @Override
            public void logError(String message) {

                Log.e("Rtg_Server", message);
            }
        };

        return new ServerController(serverConfig, serverSocketFactory, adapterChecker, threadFactory, logger);
    }
}
