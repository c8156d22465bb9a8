/*
 * Raised by AcceptThread.listen when the server socket cannot be opened.
 */
package com.bluetooth.server.error;

public class ListenException extends Exception {

    public ListenException(String message) {
        super(message);
    }
}
