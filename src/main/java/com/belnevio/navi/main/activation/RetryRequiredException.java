/*
 * Error signalling that loading should be retried; the presenter answers it with the retry dialog.
 */
package com.belnevio.navi.main.activation;

public final class RetryRequiredException extends Throwable {
    public RetryRequiredException(String message) {
        super(message);
    }
}
