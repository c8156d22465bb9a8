/*
 * Declares the interfaces that the flow code is wired through. FlowApi has four requests, and each
 * resolves asynchronously to a PaymentMethod through an RxJava Single. FlowCallback receives
 * onNext and onError events, each carrying an activity, a string key and a Bundle of extras.
 * FlowListener joins the two and adds the two launch methods that FlowNavigator forwards to on its
 * single listener.
 */
package com.belnevio.navi.base.flow;

import io.reactivex.Single;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.belnevio.navi.base.request.BasicRequest;
import com.belnevio.navi.base.request.CommandRequest;
import com.belnevio.navi.base.request.TripDriverRequest;
import com.belnevio.navi.base.request.TripPaymentRequest;
import com.belnevio.navi.base.trip.payment.PaymentMethod;

public interface FlowContract {

    public interface FlowApi {
        Single<PaymentMethod> fetchDirection(BasicRequest basicRequest);

        Single<PaymentMethod> fetchFlow(CommandRequest commandRequest);

        Single<PaymentMethod> fetchScreen(TripPaymentRequest tripPaymentRequest, Bundle bundle);

        Single<PaymentMethod> fetchState(TripDriverRequest tripDriverRequest);
    }

    public interface FlowCallback {

        // Default-argument bridges: an omitted bundle (bit 4 of the mask) becomes an empty Bundle.
        public static final class DefaultImpls {
            /**
             * A non-null marker always throws, before any default is applied. With bit 4 clear,
             * the given bundle is forwarded unchanged, even if it is null.
             */
            public static void onError$default(FlowCallback flowCallback, FragmentActivity fragment, String key, Bundle bundle, int mask, Object marker) {
                if (marker != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onError");
                }
                if ((mask & 4) != 0) {
                    bundle = new Bundle();
                }
                flowCallback.onError(fragment, key, bundle);
            }

            /**
             * Follows the same rule as onError$default but ends in onNext. For example, mask 4
             * with a null bundle calls onNext(fragment, key, new Bundle()).
             */
            public static void onNext$default(FlowCallback flowCallback, FragmentActivity fragment, String key, Bundle bundle, int mask, Object marker) {
                if (marker != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onNext");
                }
                if ((mask & 4) != 0) {
                    bundle = new Bundle();
                }
                flowCallback.onNext(fragment, key, bundle);
            }
        }

        void onError(FragmentActivity fragment, String key, Bundle bundle);

        void onNext(FragmentActivity fragment, String key, Bundle bundle);
    }

    /**
     * Whatever serves as FlowNavigator's listener must implement every FlowApi and FlowCallback
     * method plus these two launch methods.
     */
    public interface FlowListener extends FlowApi, FlowCallback {
        void launchFlow(Context context, String flow);

        void launchFlowByName(String flow);
    }
}
