/*
 * Turns each forwarded log call into a LogEntry and writes it through LogStorage.LogWriter as an
 * RxJava Completable, passed through applyIoSchedulers before being subscribed. Each write method
 * supplies either text or a throwable, and buildEntry derives the rest of the entry from it.
 * Writes in progress are tracked in a shared CompositeDisposable by LogWrite observers, which
 * remove themselves when their write ends.
 */
package com.belnevio.navi.base.logging;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.plugins.RxJavaPlugins;

import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.storage.LogEntry;
import com.belnevio.navi.base.storage.LogStorage;
import com.belnevio.navi.base.storage.LogType;

import java.util.Arrays;

public final class StorageLogsWriter implements LogsWriter {

    private final LogStorage.LogWriter storage;

    /**
     * Holds only writes still in progress; each LogWrite adds itself on start and removes itself
     * on completion or error.
     */
    private final CompositeDisposable subscriptions;

    public StorageLogsWriter(LogStorage.LogWriter storage) {
        Intrinsics.checkParameterIsNotNull(storage, "storage");
        this.storage = storage;
        this.subscriptions = new CompositeDisposable();
    }

    /**
     * Applies the default-argument mask: bit 4 clears result and bit 8 clears err. writeError
     * passes mask 4, so only the throwable remains; the other writers pass mask 8, so only the
     * text remains. The marker argument is ignored.
     */
    static LogEntry buildEntry$default(StorageLogsWriter writer, LogType logType, String logName, String result, Throwable err, int mask, Object marker) {
        if ((mask & 4) != 0) {
            result = (String) null;
        }
        if ((mask & 8) != 0) {
            err = (Throwable) null;
        }
        return writer.buildEntry(logType, logName, result, err);
    }

    private final LogEntry buildEntry(LogType logType, String logName, String result, Throwable err) {
        long millis;
        String stackTraceText;
        // With no explicit text, the error's message is used. For a throwable whose message is
        // null, the entry's result stays null.
        if (result == null) {
            result = err != null ? err.getMessage() : null;
        }
        millis = System.currentTimeMillis();
        StackTraceElement[] stackTrace;
        // The stack trace is flattened by Arrays.toString into one bracketed, comma-separated
        // string; entries without a throwable carry null here.
        if (err != null && (stackTrace = err.getStackTrace()) != null) {
            stackTraceText = Arrays.toString(stackTrace);
            Intrinsics.checkExpressionValueIsNotNull(stackTraceText, "java.util.Arrays.toString(this)");
        } else {
            stackTraceText = null;
        }
        // The timestamp is taken when the entry is built, not when storage finishes the write; the
        // platform and environment fields are constants.
        return new LogEntry(logType, logName, result, millis, (String) null, (String) null, stackTraceText, "android", (String) null, "DEV");
    }

    @Override
    public void writeAction(String source, String action) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        Intrinsics.checkParameterIsNotNull(action, "action");
        // Each write is held in subscriptions while it runs (see LogWrite).
        RxExtensionsKt.applyIoSchedulers(this.storage.addLog(buildEntry$default(this, LogType.ACTION, source, action, (Throwable) null, 8, (Object) null))).subscribe(new LogWrite());
    }

    @Override
    public void writeError(String source, Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        RxExtensionsKt.applyIoSchedulers(this.storage.addLog(buildEntry$default(this, LogType.ERROR, source, null, throwable, 4, (Object) null))).subscribe(new LogWrite());
    }

    @Override
    public void writeMessage(String source, String message) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        Intrinsics.checkParameterIsNotNull(message, "message");
        RxExtensionsKt.applyIoSchedulers(this.storage.addLog(buildEntry$default(this, LogType.MESSAGE, source, message, (Throwable) null, 8, (Object) null))).subscribe(new LogWrite());
    }

    /**
     * One write: added to subscriptions when it starts and taken out when it ends. A failed write
     * is reported to RxJava's error handler, as a subscribe() without an error callback does.
     */
    private final class LogWrite extends DisposableCompletableObserver {
        @Override
        protected void onStart() {
            subscriptions.add(this);
        }

        @Override
        public void onComplete() {
            subscriptions.delete(this);
        }

        @Override
        public void onError(Throwable e) {
            subscriptions.delete(this);
            RxJavaPlugins.onError(new OnErrorNotImplementedException(e));
        }
    }
}
