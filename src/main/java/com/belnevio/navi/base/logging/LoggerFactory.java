/*
 * A no-argument Kotlin function that builds a LogcatLogger over a StorageLogsWriter wrapping the
 * log repository; LoggerHolder hands the shared INSTANCE to a lazy delegate, so the logger is
 * built on first use.
 */
package com.belnevio.navi.base.logging;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.belnevio.navi.base.storage.LogRepositoryFactory;
import com.belnevio.navi.base.storage.LogStorage;

final class LoggerFactory extends Lambda implements Function0 {

    LoggerFactory(){
        super(0);
    }

    @Override
    public Object invoke() {
        return createLogger();
    }

    public final LogcatLogger createLogger() {
        return new LogcatLogger(new StorageLogsWriter((LogStorage.LogWriter) LogRepositoryFactory.INSTANCE.create()));
    }

    public static final LoggerFactory INSTANCE;

    static {
        LoggerFactory loggerFactory = new LoggerFactory();
        INSTANCE = loggerFactory;
    }
}
