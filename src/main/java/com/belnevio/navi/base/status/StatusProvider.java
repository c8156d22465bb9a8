/*
 * Defines the contract for answering a command request with a SplitPaymentMethod wrapped in a
 * Single. A singleton holder supplies the name that StatusProviderImpl uses as the tag for its
 * request and response log entries.
 */
package com.belnevio.navi.base.status;

import io.reactivex.Single;

import com.belnevio.navi.base.request.CommandRequest;
import com.belnevio.navi.base.trip.payment.SplitPaymentMethod;

public interface StatusProvider {

    Single<SplitPaymentMethod> fetchStatus(CommandRequest startTripRequest);

    final class StatusProviderName {

        private StatusProviderName() {
        }

        static final StatusProviderName instance = new StatusProviderName();
        private static final String name = "StatusProvider";

        public final String getName() {
            return name;
        }
    }

    StatusProvider.StatusProviderName holder = StatusProvider.StatusProviderName.instance;
}
