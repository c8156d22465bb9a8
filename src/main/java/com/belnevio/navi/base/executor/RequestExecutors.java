/*
 * Provides one shared request executor, built on first use through a Kotlin lazy delegate and
 * returned by provideExecutor on every later call. The factory creates an ExecutorStorageImpl over
 * the storage factories and providers. It then wraps that storage, together with a flow listener
 * and a StatusProviderImpl, in a RouterRequestHandler. The build runs inside the lazy initializer,
 * so this class calls the storage factories only on the first provideExecutor call, not when the
 * class loads.
 */
package com.belnevio.navi.base.executor;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.belnevio.navi.base.flow.FlowContract;
import com.belnevio.navi.base.flow.FlowNavigator;
import com.belnevio.navi.base.status.StatusProviderImpl;
import com.belnevio.navi.base.storage.DriverRepositoryContract;
import com.belnevio.navi.base.storage.DriverRepositoryProvider;
import com.belnevio.navi.base.storage.ExpectedPaymentRepositoryProvider;
import com.belnevio.navi.base.storage.GiftCardStorage;
import com.belnevio.navi.base.storage.GiftCardStorageFactory;
import com.belnevio.navi.base.storage.PaymentsRepositoryFactory;
import com.belnevio.navi.base.storage.TripRepositoryFactory;
import com.belnevio.navi.base.storage.TripStorageFactory;

public final class RequestExecutors {

    public final RequestExecutor.All provideExecutor() {
        return getExecutor();
    }

    public static final RequestExecutors instance = new RequestExecutors();

    static final class ExecutorFactory extends Lambda implements Function0 {

        /**
         * Mask 64 on the storage constructor makes its null logger take the default from
         * LoggerHolder.
         */
        public final RouterRequestHandler createExecutor() {
            ExecutorStorageImpl storage = new ExecutorStorageImpl(
                TripStorageFactory.INSTANCE.create(),
                TripRepositoryFactory.INSTANCE.create(),
                (DriverRepositoryContract.DriverWriter) DriverRepositoryProvider.INSTANCE.getDriverRepository(),
                ExpectedPaymentRepositoryProvider.INSTANCE.getExpectedPaymentRepository(),
                PaymentsRepositoryFactory.INSTANCE.create(),
                (GiftCardStorage.GiftCardReader) GiftCardStorageFactory.INSTANCE.create(),
                null,
                64,
                null
            );
            // Mask 56 sets bits 3 to 5, so the three null arguments after storage take their
            // defaults; the StatusProviderImpl mask of 1 likewise selects the default logger.
            return new RouterRequestHandler(
                (FlowContract.FlowListener) FlowNavigator.INSTANCE.getListener(),
                new StatusProviderImpl(null, 1, null),
                storage,
                null,
                null,
                null,
                56,
                null
            );
        }

        @Override
        public Object invoke() {
            return createExecutor();
        }

        public static final ExecutorFactory instance = new ExecutorFactory();

        /**
         * An arity of 0 matches Function0, whose invoke takes no arguments.
         */
        ExecutorFactory() {
            super(0);
        }
    }

    private RequestExecutors() {
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build only one
     * executor; if the factory throws, a later call tries again.
     */
    private final RequestExecutor.All getExecutor() {
        Lazy it = executor;
        KProperty p = delegatedProperties[0];
        return (RequestExecutor.All) it.getValue();
    }

    static final KProperty[] delegatedProperties = {
        (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RequestExecutors.class), "executor", "getExecutor()Lcom/belnevio/navi/base/executor/RequestExecutor$All;"))
    };
    // The shared executor is built on first access.
    private static final Lazy executor = LazyKt.lazy((Function0) ExecutorFactory.instance);
}
