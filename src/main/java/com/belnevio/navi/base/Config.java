/*
 * Lets the debug menu inject driver-device commands. Each handle method builds the request type
 * that carries one Command key, stamps it with the current time and passes it to send. send turns
 * the request into UTF-8 JSON with the Reporter's single Gson and hands the bytes to App's
 * dispatcher, dropping the command when App has none yet.
 */
package com.belnevio.navi.base;

import com.belnevio.navi.App;
import com.belnevio.navi.base.dispatch.Dispatcher;
import com.belnevio.navi.base.message.Command;
import com.belnevio.navi.base.request.AckRequest;
import com.belnevio.navi.base.request.BasicRequest;
import com.belnevio.navi.base.request.CheckRequest;
import com.belnevio.navi.base.request.CommandRequest;
import com.belnevio.navi.base.request.DriverInfo;
import com.belnevio.navi.base.request.PaymentInfo;
import com.belnevio.navi.base.request.PaymentRequest;
import com.belnevio.navi.base.request.TripDriverRequest;
import com.belnevio.navi.base.request.TripPaymentRequest;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

/**
 * Debug settings. The reporter answers the debug menu's command items: each hands one command, as
 * the driver's device would send it, to the app's dispatcher, which replies the same way.
 */
public final class Config {

    /**
     * The only Reporter; the private constructor makes every caller share this instance and its
     * Gson.
     */
    public static final Reporter reporter = new Reporter();

    private Config() {
    }

    public static final class Reporter {
        private final Gson gson = new Gson();

        private Reporter() {
        }

        /** finishTrip */
        public final void handleFinishTrip() {
            send(new BasicRequest(timeStamp(), Command.FINISH_TRIP.getKey()));
        }

        /** paymentRequest */
        public final void handlePaymentRequest() {
            // Both flags are the string "false", matching TripPaymentRequest's String fields, and
            // the amounts satisfy 1500 + 200 = 1700.
            send(new TripPaymentRequest(timeStamp(), Command.REQUEST_PAYMENT.getKey(), "false", "false",
                    new PaymentInfo(1500, 200, 1700)));
        }

        /** paymentStatus */
        public final void handlePaymentStatus() {
            send(new CheckRequest(timeStamp(), Command.PAYMENT_STATUS.getKey()));
        }

        /** pimStatus */
        public final void handlePimStatus() {
            send(new AckRequest(timeStamp(), Command.PIM_STATUS.getKey()));
        }

        /** startTrip */
        public final void handleStartTrip() {
            // The fixed "1001" string and the driver data are sample values; the amounts match
            // handlePaymentRequest's.
            send(new TripDriverRequest(timeStamp(), Command.START_TRIP.getKey(), new PaymentInfo(1500, 200, 1700), "1001",
                    new DriverInfo("D-042", "John", "Smith", "2015", "https://images.example/driver.png")));
        }

        /** updateTrip */
        public final void handleUpdateTrip() {
            // Raises the amounts to 1800 + 200 = 2000, so an update sent after a start carries
            // changed totals.
            send(new PaymentRequest(timeStamp(), Command.UPDATE_TRIP.getKey(), new PaymentInfo(1800, 200, 2000)));
        }

        private String timeStamp() {
            // Current epoch milliseconds as a decimal string, so two commands built in the same
            // millisecond share a stamp.
            return String.valueOf(System.currentTimeMillis());
        }

        /**
         * Enters the dispatcher the way received Bluetooth data does; nothing happens before the
         * App has set it up.
         */
        private void send(CommandRequest request) {
            Dispatcher dispatcher = App.getPimService();
            if (dispatcher != null) {
                // Gson writes the request's fields, using the @SerializedName keys where present,
                // and the JSON is encoded as UTF-8 before it reaches onDataReceived.
                dispatcher.onDataReceived(gson.toJson(request).getBytes(StandardCharsets.UTF_8));
            }
        }
    }
}
