/*
 * Logging seam with debug and error levels, used by ServerController.
 */
package com.bluetooth.server;

public interface Logger {

    void logDebug(String message);

    void logError(String message);
}
