/*
 * A single-value enum; BluetoothDeviceRssi is the only key it defines.
 */
package com.app.model;

/**
 * Keys of the readings kept for a found device.
 */
public enum DeviceProperty {
    BluetoothDeviceRssi
}
