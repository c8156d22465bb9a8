/*
 * A Robolectric shadow whose isEnabled always returns true; it applies to tests whose Robolectric
 * configuration names it among the shadows.
 */
package com.bluetooth.server;

import android.bluetooth.BluetoothAdapter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;

/** The host's tablet has Bluetooth switched on from the start, before the app is created. */
@Implements(BluetoothAdapter.class)
public class PoweredBluetoothAdapter extends ShadowBluetoothAdapter {

    @Implementation
    @Override
    protected boolean isEnabled() {
        return true;
    }
}
