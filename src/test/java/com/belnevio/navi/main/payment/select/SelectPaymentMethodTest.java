package com.belnevio.navi.main.payment.select;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belnevio.navi.Host;
import com.belnevio.navi.ResourceIds;
import com.belnevio.navi.base.core.FlowPresenter;
import com.belnevio.navi.base.flow.FlowNavigator;
import com.belnevio.navi.base.storage.DatabaseClearerProvider;
import com.belnevio.navi.base.storage.ExpectedPaymentRepositoryProvider;
import com.belnevio.navi.base.storage.PaymentMethod;
import com.belnevio.navi.main.tip.SelectTipActivity;
import com.bluetooth.server.DeviceLink;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The payment method screen, reached from the passenger count as the flow reaches it. */
@RunWith(RobolectricTestRunner.class)
public class SelectPaymentMethodTest {

    public static final String START = "{\"cmd\":\"startTrip\",\"timeStamp\":\"t1\",\"tripId\":\"T1\","
            + "\"paymentInfo\":{\"fare\":1000,\"extras\":200,\"total\":1200},\"driverInfo\":{\"ref\":\"D7\","
            + "\"firstName\":\"Ann\",\"lastName\":\"Lee\",\"since\":\"2015\",\"image\":\"https://images.example/d.png\"}}";
    public static final String PAYMENT = "{\"cmd\":\"paymentRequest\",\"timeStamp\":\"t4\",\"isFlatRateTrip\":\"false\","
            + "\"isInvoiceTrip\":\"false\",\"paymentInfo\":{\"fare\":1300,\"extras\":200,\"total\":1500}}";

    private final Host host = new Host();

    /** Starts a trip, asks for payment and moves on from the passenger count: the method screen. */
    public static Activity methodScreen(Host host) throws Exception {
        host.launch();
        DatabaseClearerProvider.INSTANCE.getClearer().clear().subscribeOn(Schedulers.io()).blockingAwait();
        DeviceLink device = Host.connectDevice();
        device.write(START);
        device.read();
        host.follow();
        device.write(PAYMENT);
        device.read();
        Activity passengers = host.follow();
        new FlowPresenter((FragmentActivity) passengers, FlowNavigator.INSTANCE.getListener(), passengers.getClass().getSimpleName()).startFlow();
        return host.follow();
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(ResourceIds.Id.paymentMethodName)).getText().toString());
        }
        return names;
    }

    @Test
    public void creditAndCashAreOfferedAndATapStoresTheMethodAndMovesOn() throws Exception {
        Activity screen = methodScreen(host);
        assertEquals(SelectPaymentMethodActivity.class, screen.getClass());
        RecyclerView list = screen.findViewById(ResourceIds.Id.paymentMethodRecyclerView);
        assertEquals("[Credit, Cash]", names(list).toString());
        list.getChildAt(1).performClick();
        assertEquals(SelectTipActivity.class, host.follow().getClass());
        assertEquals(PaymentMethod.CASH, ExpectedPaymentRepositoryProvider.INSTANCE.getExpectedPaymentRepository()
                .getExpectedPayment().subscribeOn(Schedulers.io()).blockingGet().getPaymentMethod());
    }
}
