/*
 * Sends each log call to Android logcat under a tag made of a fixed prefix plus the source name,
 * then passes the same call on to a LogsWriter; errors are also printed to standard error.
 */
package com.belnevio.navi.base.logging;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class LogcatLogger implements Logger {
    private final String tagPrefix;
    private final LogsWriter logsWriter;

    public LogcatLogger(LogsWriter logsWriter) {
        Intrinsics.checkParameterIsNotNull(logsWriter, "logsWriter");
        this.logsWriter = logsWriter;
        // The prefix is fixed, so a source of "Parser" logs under the tag "CP20_Parser".
        this.tagPrefix = "CP20_";
    }

    private final String tagWith(String name) {
        return this.tagPrefix + name;
    }

    @Override
    public void logAction(String source, String action) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        Intrinsics.checkParameterIsNotNull(action, "action");
        Log.d(tagWith(source), action);
        this.logsWriter.writeAction(source, action);
    }

    @Override
    public void logError(String source, Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        // Log.e rejects a null message, and many throwables carry none
        Log.e(tagWith(source), String.valueOf(throwable.getMessage()));
        // Logcat gets only the message text, while the writer receives the whole throwable, so the
        // stack trace goes to the writer and, via printStackTrace, to standard error.
        this.logsWriter.writeError(source, throwable);
        throwable.printStackTrace();
    }

    @Override
    public void logMessage(String source, String message) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        Intrinsics.checkParameterIsNotNull(message, "message");
        Log.d(tagWith(source), message);
        this.logsWriter.writeMessage(source, message);
    }
}
