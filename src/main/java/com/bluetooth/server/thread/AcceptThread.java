/*
 * Worker that owns the listening server socket: listen() opens it on the caller's thread, then
 * run() blocks in accept() until one client arrives, hands it over and ends. The loop runs only
 * while the state is LISTENING, and failures go to the callback as ListenException or
 * AcceptException. close() closes the server socket, which is what releases a blocked accept().
 */
package com.bluetooth.server.thread;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import com.bluetooth.server.ServerConfig;
import com.bluetooth.server.StateNames;
import com.bluetooth.server.api.AcceptCallback;
import com.bluetooth.server.api.ServerSocketFactory;
import com.bluetooth.server.api.StateProvider;
import com.bluetooth.server.error.AcceptException;
import com.bluetooth.server.error.ListenException;

import java.io.IOException;

public class AcceptThread extends Thread {

    private ServerSocketFactory serverSocketFactory;
    private BluetoothServerSocket serverSocket;
    private ServerConfig config;

    private AcceptCallback callback;
    private StateProvider stateProvider;

    public AcceptThread(ServerConfig config, ServerSocketFactory serverSocketFactory, AcceptCallback callback, StateProvider stateProvider) {

        this.config = config;
        this.serverSocketFactory = serverSocketFactory;
        this.callback = callback;
        this.stateProvider = stateProvider;
    }

    /**
     * Must succeed before start(), because run() uses serverSocket without checking it.
     */
    public boolean listen() {

        try {

            serverSocket = serverSocketFactory.createServerSocket(config.getName(), config.getUuid());

            return true;

        } catch (IOException e) {

            callback.onAcceptThreadError(new ListenException(e.getMessage()));

            return false;
        }
    }

    public void close() {

        try {

            if (serverSocket == null) {
                return;
            }

            serverSocket.close();

        } catch (IOException e) {

            // The raw IOException is passed on, so the controller's stop rule, which matches only
            // ListenException and AcceptException, does not fire.
            callback.onAcceptThreadError(e);
        }
    }

    public void run() {

        BluetoothSocket socket = null;

        // The state is checked only between accept() calls; a thread blocked inside accept()
        // leaves only when its socket is closed.
        while (stateProvider.getState() == StateNames.STATE_LISTENING) {

            try {

                socket = serverSocket.accept();

            } catch (IOException e) {

                callback.onAcceptThreadError(new AcceptException(e.getMessage()));

                break;
            }

            // A null result repeats the loop; a real socket ends the thread after the callback,
            // which runs on this thread.
            if (socket != null) {

                callback.onClientAccepted(socket);

                break;
            }
        }
    }
}
