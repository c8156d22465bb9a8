/*
 * Receives the action, error and message calls that LogcatLogger forwards.
 */
package com.belnevio.navi.base.logging;

public interface LogsWriter {
    void writeAction(String source, String action);

    void writeError(String source, Throwable throwable);

    void writeMessage(String source, String message);
}
