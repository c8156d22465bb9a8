// Stands in for the card reader library's status handler given to the native layer (com.b.a.a.DeviceStatusHandler).
package com.b.a.a;

public interface DeviceStatusHandler {
    /** The device is connected. */
    void onConnected();

    /** The connection failed, with the reader's message. */
    void onError(String message);

    /** The device is disconnected. */
    void onDisconnected();
}
