/*
 * Drives a card reader through the RoamSdk singleton with RxJava. initialize chains SDK setup,
 * login, device search, connection, registration and setup. pay and queryDeviceInfo first ask
 * whether the SDK device manager is initialized and connected, and run initialize first when it is
 * not. Each public stream is wrapped by retryOnError$default with a local handler. The handler
 * treats InitializationException and its subclasses as restartable, releasing the device manager
 * and logging, and any other error as fatal, returning an error stream. The SDK singleton is the
 * only state shared across calls, and shutdown aborts its current transaction.
 */
package com.belnevio.navi.base.ingenico;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import android.content.Context;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.action.ConnectionAction;
import com.belnevio.navi.base.action.CreditPaymentAction;
import com.belnevio.navi.base.action.GiftPaymentAction;
import com.belnevio.navi.base.action.IngenicoInitAction;
import com.belnevio.navi.base.action.RegistrationAction;
import com.belnevio.navi.base.action.LoginAction;
import com.belnevio.navi.base.action.SearchAction;
import com.belnevio.navi.base.action.SetupAction;
import com.belnevio.navi.base.payment.IngenicoSettings;
import com.belnevio.navi.base.payment.PaymentRequest;
import com.belnevio.navi.base.payment.PaymentResponse;
import com.belnevio.navi.base.logging.Logger;
import com.belnevio.navi.base.logging.LoggerHolder;
import com.alnolix.mpos.sdk.RoamSdk;
import kotlin.jvm.functions.Function1;
import org.reactivestreams.Publisher;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Provides an implementation of {@link IngenicoDevice.DeviceService} */
public final class DefaultDeviceService implements IngenicoDevice.DeviceService {
    private final Context context;
    private final IngenicoSettings ingenicoSettings;
    private final Logger logger;
    private final int retryCount;
    /**
     * Delay of 3000 ms, fixed by the constructor, that the pay and query handlers wait through
     * Observable.timer on a restartable error.
     */
    private final long timeoutMillis;

    /**
     * Asks the RoamSdk device manager at call time whether it is both initialized and connected;
     * pay and queryDeviceInfo call it inside Single.fromCallable, so the check runs on each
     * subscription, not when the stream is built.
     */
    private final boolean checkDeviceReady() {
        if (RoamSdk.getInstance().getDeviceManager().isInitialized() &&
                RoamSdk.getInstance().getDeviceManager().isConnected())
            return true;

        return false;
    }

    public Completable initialize() {
        // Steps run strictly in order, each starting only after the previous one completes: SDK
        // init with the settings, login with their credentials, a search emitting one DeviceInfo,
        // connecting to it, registering, then setup. The defer wrappers make login, search,
        // connect, register and setup build their streams at subscription, so a resubscription
        // calls them again; the SDK init Completable is created once, when this chain is
        // assembled, and is resubscribed as is.
        Completable initialization =
                IngenicoInitAction.INSTANCE
                        .initialize(context, ingenicoSettings)
                        .andThen((CompletableSource) Completable.defer((Callable) () -> LoginAction.INSTANCE.login(ingenicoSettings.getCredentials())))
                        .andThen((SingleSource) Single.defer((Callable) () -> SearchAction.INSTANCE.search(context)))
                        .flatMapCompletable((io.reactivex.functions.Function<com.app.device.DeviceInfo, CompletableSource>) (device -> {
                            // Null check on the DeviceInfo emitted by search before it is passed
                            // to connect.
                            Intrinsics.checkParameterIsNotNull(device, "device");
                            return Completable.defer((Callable) () -> {
                                com.app.device.DeviceInfo connectedDevice = device;
                                Intrinsics.checkExpressionValueIsNotNull(connectedDevice, "device");

                                return ConnectionAction.INSTANCE.connect(context, connectedDevice);
                            });
                        }))
                        .andThen((CompletableSource) Completable.defer((Callable) () -> RegistrationAction.INSTANCE.register()))
                        .andThen((CompletableSource) Completable.defer((Callable) () -> SetupAction.INSTANCE.setUp()));
        Intrinsics.checkExpressionValueIsNotNull(initialization, "InitializationAction.pro… SetupAction.provide() })");

        // An error handler that decides whether the broken bunch of initialization steps has to be
        // restarted or not.
        final class InitializationErrorHandler extends Lambda<Publisher<?>> implements Function1<Throwable, Publisher<?>> {
            InitializationErrorHandler() {
                super(1);
            }

            @Override
            public Publisher<?> invoke(Throwable error) {
                Publisher<?> flowable;
                Intrinsics.checkParameterIsNotNull(error, "error");

                // This also covers DeviceBusyException, DeviceNotReadyException,
                // DeviceTimeoutException and ReadyCheckException. The device manager is released
                // before anything else, and a single item is returned at once with no delay,
                // unlike the timer used by the pay and query handlers.
                if (error instanceof InitializationException) {
                    RoamSdk.getInstance().getDeviceManager().release();
                    logger.logMessage("ing_log", "Restarting Initialization Bunch. Reason - " + error);
                    logger.logError("ing_log", error);
                    flowable = Flowable.just("");
                    Intrinsics.checkExpressionValueIsNotNull(flowable, "Flowable.just(\"\")");
                } else {
                    // Any other error, including direct NaviException subclasses such as
                    // PaymentException or NetworkException, is logged and returned as an error
                    // Flowable carrying the same throwable.
                    logger.logMessage("ing_log", "Fatal Error. Stopping - " + error);
                    logger.logError("ing_log", error);
                    flowable = Flowable.error(error);
                    Intrinsics.checkExpressionValueIsNotNull(flowable, "Flowable.error<Throwable>(error)");
                }

                return flowable;
            }
        }

        return RxExtensionsKt.retryOnError$default(initialization, 0, (Function1) (new InitializationErrorHandler()), 1, null);
    }

    @Override
    public Observable<PaymentResponse> pay(final PaymentRequest paymentRequest) {
        Intrinsics.checkParameterIsNotNull(paymentRequest, "paymentRequest");

        // Readiness is read when a subscriber arrives. If the device is ready, the credit payment
        // runs on the current connection. Otherwise the full initialize chain, with its own
        // handler, runs first, and the payment follows on completion.
        Observable result = Single.fromCallable((Callable) (() -> checkDeviceReady())).flatMapObservable((io.reactivex.functions.Function<Boolean, Observable>) (isReady -> {
            Intrinsics.checkParameterIsNotNull(isReady, "isReady");

            Observable single;

            if (isReady) {
                single = CreditPaymentAction.INSTANCE.pay(paymentRequest);
            } else {
                // Observable.defer holds off building the payment stream until initialize
                // completes, so CreditPaymentAction is never reached when initialization fails.
                single = this.initialize().andThen((ObservableSource) Observable.defer((Callable) (() -> CreditPaymentAction.INSTANCE.pay(paymentRequest))));
            }

            return single;
        }));
        Intrinsics.checkExpressionValueIsNotNull(result, "Single.fromCallable { is…  }\n                    }");

        // An error handler that decides whether the broken bunch of steps has to be
        // restarted or not.
        final class PaymentRetryHandler extends Lambda<Observable<Long>> implements Function1<Throwable, Observable<Long>> {
            PaymentRetryHandler() {
                super(1);
            }

            @Override
            public Observable<Long> invoke(Throwable throwable) {
                Observable<Long> retry;

                Intrinsics.checkParameterIsNotNull(throwable, "throwable");

                // Same split as the initialization handler, but a restartable error waits
                // timeoutMillis (3000 ms) through Observable.timer, which emits one 0L and
                // completes. Because the readiness check sits in Single.fromCallable, any
                // resubscription evaluates it afresh.
                if (throwable instanceof InitializationException) {
                    RoamSdk.getInstance().getDeviceManager().release();
                    logger.logMessage("ing_log", "Restarting Initialization Bunch. Reason - " + throwable);
                    logger.logError("ing_log", throwable);
                    retry = Observable.timer(timeoutMillis, TimeUnit.MILLISECONDS);
                } else {
                    logger.logMessage("ing_log", "Fatal Error. Stopping - " + throwable);
                    logger.logError("ing_log", throwable);
                    // Errors that are not an InitializationException, such as
                    // PaymentCancelledException, come back as an error Observable of the same
                    // throwable.
                    retry = Observable.error(throwable);
                }

                return retry;
            }
        }

        return RxExtensionsKt.retryOnError$default(result, 0, (Function1) (new PaymentRetryHandler()), 1, null);
    }

    @Override
    public Observable<PaymentResponse> queryDeviceInfo() {
        // Mirrors pay, but takes no request and runs GiftPaymentAction.pay, either directly when
        // ready or after initialize completes.
        Observable result = Single.fromCallable((Callable) (() -> checkDeviceReady())).flatMapObservable((io.reactivex.functions.Function<Boolean, Observable>) (isReady -> {
            Intrinsics.checkParameterIsNotNull(isReady, "isReady");

            Observable single;

            if (isReady) {
                single = GiftPaymentAction.INSTANCE.pay();
            } else {
                single = this.initialize().andThen((ObservableSource) Observable.defer((Callable) (() -> GiftPaymentAction.INSTANCE.pay())));
            }

            return single;
        }));
        Intrinsics.checkExpressionValueIsNotNull(result, "Single.fromCallable { is…          }\n            }");

        // An error handler that decides whether the broken bunch of steps has to be
        // restarted or not.
        final class QueryRetryHandler extends Lambda<Observable<Long>> implements Function1<Throwable, Observable<Long>> {
            QueryRetryHandler() {
                super(1);
            }

            @Override
            public Observable<Long> invoke(Throwable throwable) {
                Observable<Long> retry;

                Intrinsics.checkParameterIsNotNull(throwable, "throwable");

                // Identical to the pay handler: an InitializationException releases the device
                // manager and waits 3000 ms, and anything else becomes an error Observable.
                if (throwable instanceof InitializationException) {
                    RoamSdk.getInstance().getDeviceManager().release();
                    logger.logMessage("ing_log", "Restarting Initialization Bunch. Reason - " + throwable);
                    logger.logError("ing_log", throwable);
                    retry = Observable.timer(timeoutMillis, TimeUnit.MILLISECONDS);
                } else {
                    logger.logMessage("ing_log", "Fatal Error. Stopping - " + throwable);
                    logger.logError("ing_log", throwable);
                    retry = Observable.error(throwable);
                }

                return retry;
            }
        }

        return RxExtensionsKt.retryOnError$default(result, 0, (Function1) (new QueryRetryHandler()), 1, null);
    }

    @Override
    public void shutdown() {
        // Only aborts the SDK's current transaction; unlike the restart paths in the handlers, it
        // does not release the device manager.
        RoamSdk.getInstance().getTransactionManager().abortTransaction();
    }

    /**
     * Rejects null arguments before storing them; retryCount 3 and timeoutMillis 3000 are fixed
     * here and cannot be passed in.
     */
    public DefaultDeviceService(Context context, IngenicoSettings ingenicoSettings, Logger logger) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(ingenicoSettings, "ingenicoSettings");
        Intrinsics.checkParameterIsNotNull(logger, "logger");
        this.context = context;
        this.ingenicoSettings = ingenicoSettings;
        this.logger = logger;
        this.retryCount = 3;
        this.timeoutMillis = 3000L;
    }

    /**
     * Bit 4 of mask replaces logger with LoggerHolder's logger. Other mask bits and marker are
     * ignored.
     */
    public DefaultDeviceService(Context context, IngenicoSettings ingenicoSettings, Logger logger,
                                int mask,
                                DefaultConstructorMarker marker) {
        // With the 4 flag set, the passed logger is discarded even when non-null, and
        // LoggerHolder's logger is used instead. Context and settings still go through the main
        // constructor's null checks.
        this(context, ingenicoSettings, (mask & 4) != 0
                ? LoggerHolder.INSTANCE.getLogger()
                : logger);

    }
}
