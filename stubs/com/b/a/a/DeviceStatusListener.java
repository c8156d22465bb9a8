// Stands in for the card reader library's device status listener (com.b.a.a.DeviceStatusListener).
package com.b.a.a;

public interface DeviceStatusListener {
    /** The device is connected. */
    void onConnected();

    /** The connection failed, with the reader's message. */
    void onError(String message);

    /** The device is disconnected. */
    void onDisconnected();
}
