/*
 * Answers each request type of the executor with an RxJava Single, drawing on a flow router, a
 * device status provider, executor storage and a shared payment step. Trip payment and trip driver
 * requests first ask router.fetchFlow, and only an enabled reply lets their deferred supplier
 * build the storage-and-router chain; a disabled reply is returned as is. The payment step gates
 * work across calls: PROCESSING_CARD turns basic requests and trip updates into disabled replies,
 * only UNDEFINED lets a payment flow start, and an accepted trip start sets it back to UNDEFINED.
 * Device clean-up and reboot subscriptions are kept together so clear can dispose them.
 */
package com.belnevio.navi.base.executor;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import kotlin.collections.CollectionsKt;

import com.belnevio.navi.App;
import com.belnevio.navi.base.ErrorMessages;
import com.belnevio.navi.base.status.StatusProvider;
import com.belnevio.navi.base.device.DeviceApiImpl;
import com.belnevio.navi.base.device.DeviceApi;
import com.belnevio.navi.base.codec.GsonExtensionsKt;
import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.flow.FlowContract;
import com.belnevio.navi.base.flow.FlowNameArgs;
import com.belnevio.navi.base.logging.Logger;
import com.belnevio.navi.base.logging.LoggerHolder;
import com.belnevio.navi.base.payment.state.PaymentStateHolder;
import com.belnevio.navi.base.payment.state.PaymentStateProvider;
import com.belnevio.navi.base.payment.state.PaymentStep;
import com.belnevio.navi.base.request.AckRequest;
import com.belnevio.navi.base.request.BasicRequest;
import com.belnevio.navi.base.request.CheckRequest;
import com.belnevio.navi.base.request.CommandRequest;
import com.belnevio.navi.base.request.PaymentRequest;
import com.belnevio.navi.base.request.TripDriverRequest;
import com.belnevio.navi.base.request.TripPaymentRequest;
import com.belnevio.navi.base.storage.CashPayment;
import com.belnevio.navi.base.storage.CreditPayment;
import com.belnevio.navi.base.storage.GiftPayment;
import com.belnevio.navi.base.trip.payment.PaymentMethod;
import com.belnevio.navi.base.trip.payment.PaymentMethodGroup;
import com.belnevio.navi.base.trip.payment.PaymentMethods;
import com.belnevio.navi.base.trip.payment.SplitPaymentMethod;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class RouterRequestHandler implements RequestExecutor.All {
    private final FlowContract.FlowApi router;
    private final StatusProvider deviceStatusProvider;
    private final ExecutorStorage storageHelper;
    private final DeviceApi deviceInfoProvider;
    private final PaymentStateHolder paymentStatusProvider;
    private final Logger logger;

    /**
     * Holds the subscriptions started by stop and pause so that clear can dispose any that are
     * still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Name handed to FlowNameArgs.createArguments when the gift card is already authorized, so the
     * screen fetched for a trip payment gets these arguments instead of an empty Bundle.
     */
    private final String giftCardTag = "onGiftCardAuthorized";

    /**
     * Stores the six dependencies as given, with no null checks; every later call uses them
     * directly.
     */
    public RouterRequestHandler(FlowContract.FlowApi router,
                                StatusProvider deviceStatusProvider,
                                ExecutorStorage storageHelper,
                                DeviceApi deviceInfoProvider,
                                PaymentStateHolder paymentStatusProvider,
                                Logger logger) {
        this.router = router;
        this.deviceStatusProvider = deviceStatusProvider;
        this.storageHelper = storageHelper;
        this.deviceInfoProvider = deviceInfoProvider;
        this.paymentStatusProvider = paymentStatusProvider;
        this.logger = logger;
    }

    // Default-arguments constructor: mask bits 8, 0x10 and 0x20 replace the last three dependencies with defaults.
    public RouterRequestHandler(FlowContract.FlowApi router, StatusProvider deviceStatusProvider, ExecutorStorage storageHelper,
                                DeviceApi deviceInfoProvider, PaymentStateHolder paymentStatusProvider, Logger logger,
                                int defaultsMask, DefaultConstructorMarker marker) {
        // Bits that are not set keep the caller's value: with defaultsMask 0x18, a new
        // DeviceApiImpl and the shared payment state holder are used, while the logger passed in
        // is kept.
        this(router, deviceStatusProvider, storageHelper,
                (defaultsMask & 8) != 0 ? new DeviceApiImpl(App.Companion.getAppContext()) : deviceInfoProvider,
                (defaultsMask & 0x10) != 0 ? PaymentStateProvider.INSTANCE.getStateHolder() : paymentStatusProvider,
                (defaultsMask & 0x20) != 0 ? LoggerHolder.INSTANCE.getLogger() : logger);
    }

    /**
     * Left empty, as are setTripId, setPaymentId, setToken, resume and reset: trip, payment and
     * token data reach this class only through the requests passed to sendRequest.
     */
    @Override
    public void start() {
    }

    @Override
    public void setTripId(Long tripId) {
    }

    @Override
    public void setPaymentId(String paymentId) {
    }

    @Override
    public void stop() {
        // Clearing application data runs asynchronously; the outcome is only logged, never
        // reported to the caller, and the subscription is kept so clear can dispose a run still in
        // progress.
        disposables.add(deviceInfoProvider.clearApplicationData()
                .subscribe(
                        () -> logger.logMessage(RequestExecutor.holder.getTag(), "Clear application data success"),
                        error -> logger.logError(RequestExecutor.holder.getTag(), error)
                ));
    }

    @Override
    public void setToken(String token) {
    }

    @Override
    public void clear() {
        // Device API clean-up comes first, then disposables.clear disposes pending clear-data or
        // reboot subscriptions; unlike dispose, clear leaves the container open, so later stop or
        // pause calls still track their work.
        deviceInfoProvider.clear();
        disposables.clear();
    }

    @Override
    public void pause() {
        // The reboot is fire-and-forget like stop: success and failure are only logged, and its
        // subscription joins disposables.
        disposables.add(deviceInfoProvider.reboot()
                .subscribe(
                        () -> logger.logMessage(RequestExecutor.holder.getTag(), "Device is going to be rebooted from admin."),
                        error -> logger.logError(RequestExecutor.holder.getTag(), error)
                ));
    }

    @Override
    public void resume() {
    }

    @Override
    public void reset() {
    }

    @Override
    public Single<PaymentMethod> sendRequest(BasicRequest request) {
        // A card in processing blocks the request: the router is not contacted and a disabled
        // PaymentMethod with the request's timestamp and the card-processing error is returned;
        // any other step goes to router.fetchDirection.
        if (paymentStatusProvider.getStatus() == PaymentStep.PROCESSING_CARD) {
            Single<PaymentMethod> response = Single.just(new PaymentMethod(
                    request.getTimeStamp(),
                    false,
                    ErrorMessages.messages.cardProcessingError()));
            // Single.just never yields null, so this Kotlin null check always passes and only
            // guards the non-null return contract.
            Intrinsics.checkExpressionValueIsNotNull(response, "Single.just(BaseResponse\u2026TheTripCardProcessing()))");
            return response;
        } else {
            return router.fetchDirection(request);
        }
    }

    /**
     * Trip payment requests reach storage only after router.fetchFlow returns an enabled reply;
     * the supplier below is then invoked to build the payment chain, and a disabled flow reply is
     * returned unchanged.
     */
    @Override
    public Single<PaymentMethod> sendRequest(TripPaymentRequest request) {

        // A zero-argument Kotlin Lambda so that ResponseChainFunction can call invoke without
        // knowing which chain it builds; each invoke builds a new Single.
        final class PaymentRequestSupplier extends Lambda implements Function0 {

            PaymentRequestSupplier() {
                super(0);
            }

            @Override
            public Object invoke() {
                return buildPaymentResponse();
            }

            public final Single<PaymentMethod> buildPaymentResponse() {
                // fromCallable reads the payment step when the Single is subscribed, not when the
                // supplier is created, so a step changed between the flow reply and subscription
                // is the one checked.
                Single paymentResponse = Single.fromCallable(new Callable() {
                    public final PaymentStep getPaymentStatus() {
                        return paymentStatusProvider.getStatus();
                    }

                    @Override
                    public Object call() {
                        return getPaymentStatus();
                    }
                }).flatMap((Function) (new Function<PaymentStep, Single>() {

                    @Override
                    public final Single apply(PaymentStep paymentStatus) {
                        Intrinsics.checkParameterIsNotNull(paymentStatus, "paymentStatus");
                        // Only UNDEFINED lets a payment flow start; any other step, including
                        // PROCESSING_CARD, yields a disabled reply carrying the
                        // payment-flow-started error and writes nothing to storage.
                        if (paymentStatus == PaymentStep.UNDEFINED) {
                            // The request is written before the gift-card check: andThen
                            // subscribes to isGiftCardAuthorized only after the write completes,
                            // and a failed write ends the chain with that error, so no screen is
                            // fetched.
                            Single authorizedRequest = storageHelper
                                    .writePaymentRequest(request)
                                    .andThen((SingleSource) storageHelper.isGiftCardAuthorized());
                            Intrinsics.checkExpressionValueIsNotNull(authorizedRequest, "storageHelper.writePayme\u2026r.isGiftCardAuthorized())");
                            return RxExtensionsKt.applyIoSchedulers(authorizedRequest)
                                    .flatMap((Function) (new Function<Boolean, Single>() {
                                        @Override
                                        public final Single apply(Boolean isAuthorized) {
                                            Intrinsics.checkParameterIsNotNull(isAuthorized, "isAuthorized");
                                            FlowContract.FlowApi flowApi = router;
                                            TripPaymentRequest paymentRequest = request;
                                            Bundle bundle;
                                            // A screen is fetched either way and only the Bundle
                                            // differs: an authorized gift card adds the
                                            // giftCardTag arguments, otherwise the Bundle is
                                            // empty.
                                            if (isAuthorized) {
                                                bundle = FlowNameArgs.Companion.createArguments(giftCardTag);
                                            } else {
                                                bundle = new Bundle();
                                            }

                                            return flowApi.fetchScreen(paymentRequest, bundle);
                                        }
                                    }));
                        } else {
                            return Single.just(new PaymentMethod(
                                    request.getTimeStamp(),
                                    false,
                                    ErrorMessages.messages.paymentFlowStartedError()));
                        }
                    }
                }));
                Intrinsics.checkExpressionValueIsNotNull(paymentResponse, "Single.fromCallable { pa\u2026                        }");
                return paymentResponse;
            }
        }

        return handleRouterRequest(request, new PaymentRequestSupplier());
    }

    @Override
    public Single<PaymentMethodGroup> sendRequest(CheckRequest request) {
        // Builds an enabled group from stored payment info: status is the current step's enum name
        // and count is the number of stored payments.
        Single groupResponse = storageHelper.getPaymentsInfo().map((Function) new Function<PaymentsInfo, PaymentMethodGroup>() {
            @Override
            public final PaymentMethodGroup apply(PaymentsInfo it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Mask 60 is 4+8+16+32, setting bits 2 to 5, so the four arguments after the
                // enabled flag (null, null, 0, null) are ignored and their Kotlin defaults used;
                // only the timestamp and true are taken from here.
                PaymentMethodGroup group = new PaymentMethodGroup(request.getTimeStamp(), true, null, null, 0, null, 60, null);
                // Calling name() needs a non-null step; a null step would throw inside map and the
                // returned Single would fail with that error.
                group.setStatus(paymentStatusProvider.getStatus().name());
                // The count comes from getTotalCount, not from the number of items appended below.
                group.setCount(it.getTotalCount());
                // All three loops append to the same list returned by getPayments, in the fixed
                // order credit, gift, cash, each item converted by PaymentMethods.factory.create;
                // an empty source adds nothing.
                List creditList = group.getPayments();
                Iterable credits = (Iterable) it.getCreditPayments();
                // collectionSizeOrDefault presizes the buffer to the source's size when it is a
                // Collection and to 10 otherwise; a list of 3 credit payments gives capacity 3.
                Collection creditItems = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(credits, 10)));
                Iterator creditIterator = credits.iterator();

                while (creditIterator.hasNext()) {
                    CreditPayment creditPayment = (CreditPayment) creditIterator.next();
                    creditItems.add(PaymentMethods.factory.create(creditPayment));
                }

                creditList.addAll((List) creditItems);

                List giftList = group.getPayments();
                Iterable gifts = (Iterable) it.getGiftPayments();
                Collection giftItems = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(gifts, 10)));
                Iterator giftIterator = gifts.iterator();

                while (giftIterator.hasNext()) {
                    GiftPayment giftPayment = (GiftPayment) giftIterator.next();
                    giftItems.add(PaymentMethods.factory.create(giftPayment));
                }

                giftList.addAll((List) giftItems);

                List cashList = group.getPayments();
                Iterable cashes = (Iterable) it.getCashPayments();
                Collection cashItems = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(cashes, 10)));
                Iterator cashIterator = cashes.iterator();

                while (cashIterator.hasNext()) {
                    CashPayment cashPayment = (CashPayment) cashIterator.next();
                    cashItems.add(PaymentMethods.factory.create(cashPayment));
                }

                cashList.addAll((List) cashItems);

                return group;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(groupResponse, "storageHelper.getPayment\u2026nse\n                    }");
        // The finished map is wrapped by applyIoSchedulers, the same step used for the other
        // storage-backed chains in this class.
        return RxExtensionsKt.applyIoSchedulers(groupResponse);
    }

    @Override
    public Single<SplitPaymentMethod> sendRequest(AckRequest request) {
        // Acknowledgements skip the payment step and the router: the request goes straight to
        // deviceStatusProvider.fetchStatus as a CommandRequest and its reply is returned
        // unchanged.
        return deviceStatusProvider.fetchStatus((CommandRequest) request);
    }

    @Override
    public Single<PaymentMethod> sendRequest(TripDriverRequest request) {
        // The payment step is reset to UNDEFINED only once the start is accepted, right before
        // router.fetchState, so the card-processing check below still sees the current step.

        final class StartTripRequestSupplier extends Lambda implements Function0 {

            StartTripRequestSupplier() {
                super(0);
            }

            @Override
            public Object invoke() {
                return buildStartTripResponse();
            }

            public final Single<PaymentMethod> buildStartTripResponse() {
                // isNewTrip picks the branch: a new trip archives and clears stored trip data,
                // then asks the device status provider; a continuing trip checks stored payments
                // first.
                Single tripResponse = storageHelper.isNewTrip(request)
                        .flatMap((Function) new Function<Boolean, Single>() {
                            @Override
                            public final Single apply(Boolean isNewTrip) {
                                Intrinsics.checkParameterIsNotNull(isNewTrip, "isNewTrip");
                                Single source;
                                Function handler;
                                if (isNewTrip) {
                                    // The clear-table Completable is supplied through a Callable
                                    // instead of being built up front, and is chained after
                                    // saveCompletedTrips.
                                    source = RxExtensionsKt.andThenDefer(storageHelper.saveCompletedTrips(), new Callable() {
                                        public final Completable getClearCurrentTripTable() {
                                            return storageHelper.clearCurrentTripTable();
                                        }

                                        @Override
                                        public Object call() {
                                            return getClearCurrentTripTable();
                                        }
                                    }).doOnError(new Consumer<Throwable>() {
                                        @Override
                                        public final void accept(Throwable it) {
                                            logger.logError(RequestExecutor.RequestExecutorApi.holder.getTag(), it);
                                        }
                                    }).onErrorComplete().andThen((SingleSource) Single.defer(new Callable() {
                                        public final Single getDeviceStatus() {
                                            return deviceStatusProvider.fetchStatus((CommandRequest) request);
                                        }

                                        @Override
                                        public Object call() {
                                            return getDeviceStatus();
                                        }
                                    }));
                                    // An enabled status reply writes the start-trip request and
                                    // then emits PaymentMethod.factory.create for the request's
                                    // timestamp; a failed write is logged and becomes a disabled
                                    // reply with an empty message; a disabled status reply is
                                    // passed on as is.
                                    handler = new Function<SplitPaymentMethod, Single>() {
                                        @Override
                                        public final Single apply(SplitPaymentMethod response) {
                                            Intrinsics.checkParameterIsNotNull(response, "response");
                                            if (response.isEnabled()) {
                                                return storageHelper.writeStartTripRequest(request)
                                                        .toSingle((Callable) (new Callable() {
                                                            public final PaymentMethod getPaymentMethod() {
                                                                return PaymentMethod.factory.create(request.getTimeStamp());
                                                            }

                                                            @Override
                                                            public Object call() {
                                                                return getPaymentMethod();
                                                            }
                                                        }))
                                                        .doOnError(new Consumer<Throwable>() {
                                                            @Override
                                                            public final void accept(Throwable it) {
                                                                logger.logError(RequestExecutor.RequestExecutorApi.holder.getTag(), it);
                                                            }
                                                        })
                                                        .onErrorReturn(new Function<Throwable, PaymentMethod>() {
                                                            @Override
                                                            public final PaymentMethod apply(Throwable it) {
                                                                Intrinsics.checkParameterIsNotNull(it, "it");
                                                                return new PaymentMethod(request.getTimeStamp(), false, "");
                                                            }
                                                        });
                                            } else {
                                                return Single.just(response);
                                            }
                                        }
                                    };
                                } else {
                                    source = storageHelper.hasActualPayment();
                                    handler = new Function<Boolean, Single>() {
                                        @Override
                                        public final Single apply(Boolean haveCompletedPayments) {
                                            Single handler;
                                            Intrinsics.checkParameterIsNotNull(haveCompletedPayments, "haveCompletedPayments");
                                            // Three outcomes: stored completed payments reject the
                                            // start with the payments-completed error; otherwise,
                                            // unless a card is in processing, the current trip is
                                            // updated and a factory reply emitted, a failed update
                                            // becoming a disabled reply with an empty message;
                                            // during card processing the card-processing error is
                                            // returned and storage is left untouched.
                                            if (haveCompletedPayments) {
                                                handler = Single.just(
                                                        new PaymentMethod(
                                                                request.getTimeStamp(),
                                                                false,
                                                                ErrorMessages.messages.paymentsCompletedError()));
                                            } else if (paymentStatusProvider.getStatus() != PaymentStep.PROCESSING_CARD) {
                                                handler = storageHelper.updateCurrentTrip(request)
                                                        .toSingle((Callable) (new Callable() {
                                                            public final PaymentMethod getPaymentMethod() {
                                                                return PaymentMethod.factory.create(request.getTimeStamp());
                                                            }

                                                            @Override
                                                            public Object call() {
                                                                return getPaymentMethod();
                                                            }
                                                        }))
                                                        .doOnError(new Consumer<Throwable>() {
                                                            @Override
                                                            public final void accept(Throwable it) {
                                                                logger.logError(RequestExecutor.RequestExecutorApi.holder.getTag(), it);
                                                            }
                                                        })
                                                        .onErrorReturn(new Function<Throwable, PaymentMethod>() {
                                                            @Override
                                                            public final PaymentMethod apply(Throwable it) {
                                                                Intrinsics.checkParameterIsNotNull(it, "it");
                                                                return new PaymentMethod(request.getTimeStamp(), false, "");
                                                            }
                                                        });
                                            } else {
                                                handler = Single.just(
                                                        new PaymentMethod(
                                                                request.getTimeStamp(),
                                                                false,
                                                                ErrorMessages.messages.cardProcessingError()));
                                            }

                                            return handler;
                                        }
                                    };
                                }

                                // Raw types let either source, the status reply or the payment
                                // flag, pair with the handler built in its own branch; the two
                                // must not be mixed, or the cast inside the handler fails at
                                // runtime.
                                return source.flatMap((Function) handler);
                            }
                        });

                // These Kotlin null checks throw only if the built chain were null; RxJava
                // operators never return null, so they pass.
                Intrinsics.checkExpressionValueIsNotNull(tripResponse, "storageHelper.isNewTrip(\u2026  }\n                    }");

                // applyIoSchedulers wraps the storage chain before the router step; a disabled
                // reply from any branch is returned as the final answer and leaves the payment
                // step untouched.
                Single routedResponse = RxExtensionsKt.applyIoSchedulers(tripResponse)
                        .flatMap((Function) (new Function<PaymentMethod, Single>() {
                            @Override
                            public final Single apply(PaymentMethod response) {
                                Intrinsics.checkParameterIsNotNull(response, "response");
                                if (response.isEnabled()) {
                                    paymentStatusProvider.setStatus(PaymentStep.UNDEFINED);
                                    // The request is serialized to JSON by toJson$default and
                                    // logged as an action before the router is asked for the
                                    // state.
                                    logger.logAction(
                                            RequestExecutor.RequestExecutorApi.holder.getTag(),
                                            "router.handleStartTripRequest : " + GsonExtensionsKt.toJson$default(request, null, 1, null));
                                    return router.fetchState(request);
                                } else {
                                    return Single.just(response);
                                }
                            }
                        }));

                Intrinsics.checkExpressionValueIsNotNull(routedResponse, "storageHelper.isNewTrip(\u2026  }\n                    }");

                return routedResponse;
            }
        }

        // Routed through handleRouterRequest, so the flow check comes before any of the storage
        // work above.
        return handleRouterRequest(request, new StartTripRequestSupplier());
    }

    @Override
    public Single<PaymentMethod> sendRequest(PaymentRequest request) {
        // The update request is written first, and an enabled PaymentMethod is emitted only after
        // the write completes; mask 4 sets bit 2, so the third argument takes its Kotlin default.
        // A failed write is not caught here and reaches the subscriber as an error.
        Single updateResponse = storageHelper.writeUpdateTripRequest(request)
                .andThen((SingleSource) Single.just(new PaymentMethod(request.getTimeStamp(), true, null, 4, null)));
        Intrinsics.checkExpressionValueIsNotNull(updateResponse, "storageHelper.writeUpdat\u2026equest.timeStamp, true)))");
        return RxExtensionsKt.applyIoSchedulers(updateResponse);
    }

    /**
     * Shared first step for trip payment and trip driver requests: router.fetchFlow answers first,
     * and ResponseChainFunction invokes fallback only for an enabled reply, returning a disabled
     * one as the result; an error from fetchFlow skips fallback entirely.
     */
    private Single<PaymentMethod> handleRouterRequest(CommandRequest request, Function0 fallback) {
        return router.fetchFlow(request)
                .flatMap((Function) (new ResponseChainFunction(fallback)));
    }

}
