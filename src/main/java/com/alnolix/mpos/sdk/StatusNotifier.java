/*
 * A Runnable that carries one status event for one listener; DeviceManager posts it to the main
 * thread.
 */
package com.alnolix.mpos.sdk;

import com.b.a.a.DeviceStatusListener;

final class StatusNotifier implements Runnable {
    final DeviceManager deviceManager;
    final String message;
    final DeviceStatusListener listener;
    final boolean connected;

    StatusNotifier(final DeviceManager deviceManager, final String message, final DeviceStatusListener listener, final boolean connected) {
        this.deviceManager = deviceManager;
        this.message = message;
        this.listener = listener;
        this.connected = connected;
    }

    @Override public final void run() {
        // A non-null message takes precedence over the connected flag, so any error reaches
        // onError.
        if (message != null) {
            listener.onError(message);
        } else if (connected) {
            listener.onConnected();
        } else {
            listener.onDisconnected();
        }
    }
}
