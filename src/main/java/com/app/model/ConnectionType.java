/*
 * A single-value enum; Bluetooth is the only connection it names.
 */
package com.app.model;

/**
 * How a card reader is connected to the tablet.
 */
public enum ConnectionType {
    Bluetooth
}
