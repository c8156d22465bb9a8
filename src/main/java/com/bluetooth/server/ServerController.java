/*
 * Central state machine of the server, moving from STOPPED to LISTENING in startServer, to
 * CONNECTED when AcceptThread hands over a client, and back to STOPPED in stopServer. It serves as
 * callback and StateProvider for both worker threads, whose loops poll getState() and exit once
 * the state leaves their own value. Only one client is served: accepting it closes the listening
 * socket. Listening or accept failures stop the server, while stream-setup and read failures,
 * including a client disconnect, restart listening through startServer; the listener sees every
 * state change, data chunk and error.
 */
package com.bluetooth.server;

import android.bluetooth.BluetoothSocket;

import com.bluetooth.server.api.AcceptCallback;
import com.bluetooth.server.api.AdapterChecker;
import com.bluetooth.server.api.ConnectedThreadCallback;
import com.bluetooth.server.api.ServerListener;
import com.bluetooth.server.api.ServerSocketFactory;
import com.bluetooth.server.api.StateProvider;
import com.bluetooth.server.api.ThreadFactory;
import com.bluetooth.server.error.AcceptException;
import com.bluetooth.server.error.ListenException;
import com.bluetooth.server.error.ReadException;
import com.bluetooth.server.error.StreamSetupException;
import com.bluetooth.server.thread.AcceptThread;
import com.bluetooth.server.thread.ConnectedThread;

public class ServerController implements BluetoothServer, AcceptCallback, ConnectedThreadCallback, StateProvider {

    /**
     * Starts at 0, which is STATE_STOPPED; the worker loops run only while it equals their own
     * state.
     */
    private int state;

    private ServerConfig config;

    private ServerSocketFactory serverSocketFactory;
    private AdapterChecker adapterChecker;
    private ThreadFactory threadFactory;

    private Logger logger;

    private ServerListener listener;

    private AcceptThread acceptThread;
    private ConnectedThread connectedThread;

    public ServerController(
            ServerConfig config,
            ServerSocketFactory serverSocketFactory,
            AdapterChecker adapterChecker,
            ThreadFactory threadFactory,
            Logger logger) {

        this.config = config;
        this.serverSocketFactory = serverSocketFactory;
        this.adapterChecker = adapterChecker;
        this.threadFactory = threadFactory;
        this.logger = logger;

        logger.logDebug("Instance Created - Hash : " + hashCode() + ".");
    }

    /**
     * Logs the old and new names, then notifies the listener even when the value is unchanged, for
     * example stopping an already stopped server.
     */
    private void setState(int state) {

        logger.logDebug("State changed from " + StateNames.toStateName(this.state) + " to " + StateNames.toStateName(state) + ".");

        this.state = state;

        if (listener != null) {

            listener.onStateChanged(this.state);
        }
    }

    /**
     * Interrupting alone does not release a thread blocked in accept() or read(); closing its
     * socket makes that call throw, which ends the loop.
     */
    private void stopThreads() {

        if (connectedThread != null) {

            logger.logDebug("Stopping Connected Thread.");

            connectedThread.interrupt();
            connectedThread.close();
            connectedThread = null;
        }

        if (acceptThread != null) {

            logger.logDebug("Stopping Accept Thread.");

            acceptThread.interrupt();
            acceptThread.close();
            acceptThread = null;
        }
    }

    @Override
    public void setListener(ServerListener listener) {

        this.listener = listener;
    }

    @Override
    public void startServer() {

        synchronized (this) {

            // Any running server is torn down first, so calling this while CONNECTED drops the
            // client and listens again; the nested lock is reentrant.
            if (state != StateNames.STATE_STOPPED) {

                stopServer();
            }

            logger.logDebug("startServer() called.");

            if (adapterChecker.isEnabled()) {

                logger.logDebug("Bluetooth Is Enabled.");

                // The controller passes itself twice, as the AcceptCallback and as the
                // StateProvider.
                acceptThread = threadFactory.createAcceptThread(config, serverSocketFactory, this, this);

                // On failure listen() has already reported a ListenException; state stays STOPPED,
                // so the controller does not stop again and only the listener hears of it.
                if (acceptThread.listen()) {

                    logger.logDebug("Accept Thread - Setup Socket - Successful.");

                    // The state must be LISTENING before start(), because run() loops only while
                    // it is; starting first could let the loop see STOPPED and exit at once.
                    setState(StateNames.STATE_LISTENING);

                    acceptThread.start();

                } else {

                    logger.logError("Accept Thread - Setup Socket - Failed.");
                }

            } else {

                logger.logError("Bluetooth Is Disabled.");

                // Re-sets STOPPED, so the listener still learns that the start did not happen.
                setState(StateNames.STATE_STOPPED);
            }
        }
    }

    public void stopServer() {

        synchronized (this) {

            logger.logDebug("stopServer() called.");

            // STOPPED is set before the sockets are closed, so the errors those closes raise in
            // the worker threads hit the STOPPED checks and trigger neither another stop nor a
            // restart.
            setState(StateNames.STATE_STOPPED);

            stopThreads();
        }
    }

    @Override
    public synchronized void write(byte[] bytes) {

        if (state != StateNames.STATE_CONNECTED) {
            return;
        }

        connectedThread.write(bytes);
    }

    @Override
    public synchronized void onClientAccepted(BluetoothSocket clientSocket) {

        logger.logDebug("onClientAccepted() called.");

        // Runs on the accept thread; closing the listening socket here means no further client can
        // connect until startServer runs again.
        stopThreads();

        connectedThread = threadFactory.createConnectedThread(clientSocket, this, this);

        // A client accepted just before a stop is closed instead of served.
        if (state == StateNames.STATE_STOPPED) {

            connectedThread.close();
            connectedThread = null;

        } else if (connectedThread.initStreams()) {

            logger.logDebug("Connected Thread - Init Streams - Successful.");

            // Set before start() for the same reason as LISTENING: run() loops only while
            // CONNECTED.
            setState(StateNames.STATE_CONNECTED);

            connectedThread.start();

        } else {

            logger.logError("Connected Thread - Init Streams - Failed.");
        }
    }

    @Override
    public void onDataReceived(byte[] buffer) {

        if (listener != null) {

            listener.onDataReceived(buffer);
        }
    }

    @Override
    public void onAcceptThreadError(Throwable causingError) {

        logger.logError("onAcceptThreadError() called with error - Type : " + causingError.getClass().getSimpleName() + ", Message : " + causingError.getMessage() + ".");

        // Once stopped, errors caused by closing sockets during shutdown are only passed on; a
        // ListenException or AcceptException while running stops the server.
        if (state != StateNames.STATE_STOPPED) {

            if (causingError instanceof ListenException || causingError instanceof AcceptException) {

                stopServer();
            }
        }

        if (listener != null) {

            listener.onError(causingError);
        }
    }

    @Override
    public void onConnectedThreadError(Throwable causingError) {

        logger.logError("onConnectedThreadError() called with error - Type : " + causingError.getClass().getSimpleName() + ", Message : " + causingError.getMessage() + ".");

        if (state != StateNames.STATE_STOPPED) {

            // A read failure, including end of stream when the client leaves, returns the server
            // to LISTENING; write and close errors do not restart it.
            if (causingError instanceof StreamSetupException || causingError instanceof ReadException) {

                startServer();
            }
        }

        if (listener != null) {

            listener.onError(causingError);
        }
    }

    @Override
    public int getState() {

        return state;
    }
}
