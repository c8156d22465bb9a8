/*
 * Answers status command requests locally with a fixed SplitPaymentMethod that carries the
 * request's timestamp, logging both the request and the result under the StatusProvider name. It
 * uses no network or storage. The work is wrapped in Single.fromCallable, so it runs and logs once
 * per subscription.
 */
package com.belnevio.navi.base.status;

import io.reactivex.Single;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.codec.GsonExtensionsKt;
import com.belnevio.navi.base.logging.Logger;
import com.belnevio.navi.base.logging.LoggerHolder;
import com.belnevio.navi.base.request.CommandRequest;
import com.belnevio.navi.base.trip.payment.SplitPaymentMethod;

import java.util.concurrent.Callable;

public final class StatusProviderImpl implements StatusProvider {

    @Override
    public Single<SplitPaymentMethod> fetchStatus(final CommandRequest startTripRequest) {
        // Null is rejected as soon as fetchStatus is called, before any Single exists.
        Intrinsics.checkParameterIsNotNull(startTripRequest, "startTripRequest");
        Callable response = new Callable() {
            public final SplitPaymentMethod getResponse() {
                // Only the timestamp comes from the request; the other fields are always true, an
                // empty string and true.
                SplitPaymentMethod result = new SplitPaymentMethod(startTripRequest.getTimeStamp(), true, "", true);
                // Both log entries are written only after the result is built, the request first
                // and then the response.
                logger.logAction(
                    StatusProvider.holder.getName(),
                    new StringBuilder()
                        .append("handlePimStatusRequest Request : ")
                        .append(GsonExtensionsKt.toJson$default(startTripRequest, null, 1, null))
                        .toString()
                );
                logger.logAction(
                    StatusProvider.holder.getName(),
                    new StringBuilder()
                        .append("handlePimStatusRequest Response : ")
                        .append(GsonExtensionsKt.toJson$default(result, null, 1, null))
                        .toString()
                );
                return result;
            }

            @Override
            public Object call() {
                return getResponse();
            }
        };
        // Each subscriber gets a new SplitPaymentMethod object, and an exception thrown inside the
        // callable arrives as an error.
        Single<SplitPaymentMethod> fromCallable = Single.fromCallable(response);
        Intrinsics.checkExpressionValueIsNotNull(fromCallable, "Single.fromCallable {\n  …llable response\n        }");
        return fromCallable;
    }

    private final Logger logger;

    public StatusProviderImpl() {
        this(null, 1, null);
    }

    /**
     * This single-argument form is for callers that supply their own logger; a null logger throws.
     */
    public StatusProviderImpl(Logger logger) {
        Intrinsics.checkParameterIsNotNull(logger, "logger");
        this.logger = logger;
    }

    // Kotlin default-arguments constructor: bit 0 of the mask selects the default logger.
    public StatusProviderImpl(Logger flowLogger, int i, DefaultConstructorMarker marker) {
        // Example: the no-argument constructor passes null with mask 1, so LoggerHolder's logger
        // is used.
        this((i & 1) != 0 ? LoggerHolder.INSTANCE.getLogger() : flowLogger);
    }
}
