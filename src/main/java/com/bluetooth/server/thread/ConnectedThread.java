/*
 * Worker serving one accepted client socket: initStreams() opens both streams, run() reads chunks
 * while the state is CONNECTED and forwards copies, and write() sends bytes on the caller's
 * thread. Read failures and end of stream both become ReadException and end the loop. Stream-setup
 * and write failures become StreamSetupException and WriteException, while close errors are passed
 * on as raw IOException.
 */
package com.bluetooth.server.thread;

import android.bluetooth.BluetoothSocket;

import com.bluetooth.server.StateNames;
import com.bluetooth.server.api.ConnectedThreadCallback;
import com.bluetooth.server.api.StateProvider;
import com.bluetooth.server.error.ReadException;
import com.bluetooth.server.error.StreamSetupException;
import com.bluetooth.server.error.WriteException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ConnectedThread extends Thread {

    private final BluetoothSocket socket;

    private InputStream inputStream;
    private OutputStream outputStream;

    private final ConnectedThreadCallback callback;

    private final StateProvider stateProvider;

    public ConnectedThread(BluetoothSocket socket, ConnectedThreadCallback callback, StateProvider stateProvider) {

        this.stateProvider = stateProvider;
        this.callback = callback;
        this.socket = socket;
    }

    /**
     * Must succeed before start() or write(), since both use the streams without checking them.
     */
    public boolean initStreams() {

        try {
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
            return true;

        } catch (IOException e) {

            callback.onConnectedThreadError(new StreamSetupException(e.getMessage()));
            return false;
        }
    }

    public void close() {

        try {

            if (socket == null) {
                return;
            }

            socket.close();
        } catch (IOException e) {

            // Passed raw, so it matches neither restart type and only reaches the listener.
            callback.onConnectedThreadError(e);
        }
    }

    public void write(byte[] buffer) {

        try {

            outputStream.write(buffer);

        } catch (IOException e) {

            callback.onConnectedThreadError(new WriteException(e.getMessage()));
        }
    }

    public void run() {

        while (stateProvider.getState() == StateNames.STATE_CONNECTED) {
            try {

                // A fresh 2048-byte buffer per read; chunk sizes follow what each read returns,
                // not message boundaries sent by the client.
                byte[] buffer = new byte[2048];
                int length = inputStream.read(buffer);
                // read() returns -1 once the client closes; turning that into an exception routes
                // a disconnect through the same relisten path as a read failure.
                if (length < 0) throw new IOException("Stream ended.");

                // The chunk is trimmed to what was read: a 5-byte read yields a 5-byte array, and
                // a 0-byte read an empty one.
                byte[] data = new byte[length];
                System.arraycopy(buffer, 0, data, 0, length);

                callback.onDataReceived(data);

            } catch (IOException e) {

                callback.onConnectedThreadError(new ReadException(e.getMessage()));
                break;
            }
        }
    }
}
