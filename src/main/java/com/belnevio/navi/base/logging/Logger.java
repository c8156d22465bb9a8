package com.belnevio.navi.base.logging;

/**
 * Sink for log lines; source names the calling component in every entry.
 */
public interface Logger {

    /** Log an action described by `action` on behalf of `source`. */
    void logAction(String source, String action);

    /** Log an error described by `throwable` on behalf of `source`. */
    void logError(String source, Throwable throwable);

    /** Log a general purpose message described by `message` on behalf of `source`. */
    void logMessage(String source, String message);
}
