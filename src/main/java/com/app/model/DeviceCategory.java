/*
 * A single-value enum whose only constant is RP450c.
 */
package com.app.model;

/**
 * The kinds of card reader the SDK can drive.
 */
public enum DeviceCategory {
    RP450c
}
