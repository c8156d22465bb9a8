package com.belnevio.navi.base.logging;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Process-wide access point for one shared Logger.
 */
public final class LoggerHolder {

    /**
     * The logger is built by LoggerFactory on first access only. Kotlin's default lazy mode is
     * synchronized, so concurrent first calls still create a single logger.
     */
    private static final Lazy loggerDelegate = LazyKt.lazy(LoggerFactory.INSTANCE);

    static final KProperty[] delegatedProperties = {Reflection.property1(
            new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoggerHolder.class), "logger",
                    "getLogger()Lcom/belnevio/navi/base/logger/Logger;"))};

    private LoggerHolder() {}

    private Logger loadLogger() {
        Lazy lazy = loggerDelegate;
        KProperty property = delegatedProperties[0];
        return (Logger) lazy.getValue();
    }

    public final Logger getLogger2() {
        return loadLogger();
    }

    /** Other names callers use for the shared logger; each hands on to getLogger2(). */
    public static Logger getLogger() {
        return INSTANCE.getLogger2();
    }

    /** For Kotlin callers (LoggerHolder.logger2): every call is handed on to getLogger2(). */
    public static final Logger logger2 = new Logger() {
        @Override
        public void logAction(String source, String action) {
            INSTANCE.getLogger2().logAction(source, action);
        }

        @Override
        public void logError(String source, Throwable throwable) {
            INSTANCE.getLogger2().logError(source, throwable);
        }

        @Override
        public void logMessage(String source, String message) {
            INSTANCE.getLogger2().logMessage(source, message);
        }
    };

    public static final LoggerHolder INSTANCE;

    /** Same object as INSTANCE, for callers that write LoggerHolder.Companion. */
    public static final LoggerHolder Companion;

    static {
        LoggerHolder loggerHolder = new LoggerHolder();
        INSTANCE = loggerHolder;
        Companion = loggerHolder;
    }
}
