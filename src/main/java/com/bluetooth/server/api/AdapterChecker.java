/*
 * Reports whether Bluetooth is on; startServer listens only when true.
 */
package com.bluetooth.server.api;

public interface AdapterChecker {

    boolean isEnabled();
}
