/*
 * Checked exception for a failed write to the client; it carries only a message.
 */
package com.bluetooth.server.error;

/**
 * Raised when writing to the client fails.
 */
public class WriteException extends Exception {

    public WriteException(String message) {
        super(message);
    }
}
