/*
 * Holds one shared Logger, created by the lazy delegate around LoggerFactory.INSTANCE on the first
 * getLogger() call and returned unchanged afterwards; Kotlin's default lazy is synchronized, so
 * concurrent first calls still build it once.
 */
package com.belnevio.navi.base.logging;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class LoggerHolder {

    private static final Lazy loggerDelegate = LazyKt.lazy(LoggerFactory.INSTANCE);

    static final KProperty[] delegatedProperties = {Reflection.property1(
            new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoggerHolder.class), "logger",
                    "getLogger()Lcom/belnevio/navi/base/logger/Logger;"))};

    private LoggerHolder() {}

    private Logger loadLogger() {
        Lazy lazy = loggerDelegate;
        KProperty property = delegatedProperties[0];
        // The cast holds because LoggerFactory returns a LogcatLogger, which implements Logger.
        return (Logger) lazy.getValue();
    }

    public final Logger getLogger() {
        return loadLogger();
    }

    public static final LoggerHolder INSTANCE;

    static {
        LoggerHolder loggerHolder = new LoggerHolder();
        INSTANCE = loggerHolder;
    }
}
