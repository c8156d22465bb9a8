/*
 * Checked exception for a failed client accept; it carries only a message, with no cause.
 */
package com.bluetooth.server.error;

/**
 * Raised when accepting a client fails, and stops the server.
 */
public class AcceptException extends Exception {

    public AcceptException(String message) {
        super(message);
    }
}
