/*
 * Raised when a connected read fails or the stream ends; triggers relistening.
 */
package com.bluetooth.server.error;

public class ReadException extends Exception {

    public ReadException(String message) {
        super(message);
    }
}
