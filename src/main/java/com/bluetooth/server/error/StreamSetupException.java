/*
 * Raised when a client socket's streams cannot be opened; triggers relistening.
 */
package com.bluetooth.server.error;

public class StreamSetupException extends Exception {

    public StreamSetupException(String message) {
        super(message);
    }
}
