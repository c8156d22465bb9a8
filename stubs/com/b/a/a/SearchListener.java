// Stands in for the card reader library's device search listener (com.b.a.a.SearchListener).
package com.b.a.a;

import com.app.device.DeviceInfo;

public interface SearchListener {
    /** A reader was found. */
    void onDeviceFound(DeviceInfo device);
}
