/*
 * Drives the app under Robolectric in place of the Android system. It launches LaunchActivity,
 * then repeatedly drains the intents the app has started, builds each target activity and keeps
 * the last one as the front screen. Tests combine launch, connectDevice and follow to play the
 * driver's device: each write is answered by a read, then follow brings up the screen that command
 * opened. requestPayment packs that sequence for one trip, and screenshot renders the front
 * activity to a PNG.
 */
package com.belnevio.navi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.belnevio.navi.base.dispatch.Dispatcher;
import com.belnevio.navi.base.payment.state.PaymentStateProvider;
import com.belnevio.navi.base.payment.state.PaymentStep;
import com.belnevio.navi.base.storage.DatabaseClearerProvider;
import com.belnevio.navi.main.launch.LaunchActivity;
import com.bluetooth.server.BluetoothServer;
import com.bluetooth.server.DeviceLink;

import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/** Test helper: the host's part of Android, starting the activities the app asks for. */
public final class Host {

    /** A start of trip T1 (fare 10.00, extras 2.00, total 12.00), as the driver's device sends it. */
    public static final String START_TRIP = "{\"cmd\":\"startTrip\",\"timeStamp\":\"t1\",\"tripId\":\"T1\","
            + "\"paymentInfo\":{\"fare\":1000,\"extras\":200,\"total\":1200},\"driverInfo\":{\"ref\":\"D7\","
            + "\"firstName\":\"Ann\",\"lastName\":\"Lee\",\"since\":\"2015\",\"image\":\"https://images.example/d.png\"}}";

    /** The payment request for that trip, with the total raised to 15.00. */
    public static final String PAYMENT_REQUEST = "{\"cmd\":\"paymentRequest\",\"timeStamp\":\"t4\",\"isFlatRateTrip\":\"false\","
            + "\"isInvoiceTrip\":\"false\",\"paymentInfo\":{\"fare\":1300,\"extras\":200,\"total\":1500}}";

    /**
     * The last activity built by launch or follow; it is null until launch runs, so call launch
     * before follow or screenshot.
     */
    private Activity front;

    /** Starts the launcher activity, as the launcher does, and follows the screens it opens. */
    public Activity launch() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        front = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        return follow();
    }

    /** Starts every activity the app has asked for since the last call; the last one is in front. */
    public Activity follow() throws Exception {
        // At most 20 activities are built per call, so an app that keeps starting screens cannot
        // loop forever.
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An empty queue gets one more chance after a 20 ms sleep and another main-looper
            // idle, to catch starts posted from other threads; a second miss ends the call with
            // the current front.
            if (intent == null) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (intent == null) {
                    return front;
                }
            }
            // The intent must name an explicit component; its class is loaded by name and built
            // with the same intent, so the new screen sees the extras.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            front = Robolectric.buildActivity(type, intent).setup().get();
        }
        return front;
    }

    public Activity front() {
        return front;
    }

    /** Starts the app and trip T1, runs duringRide, then asks for payment of total: the screen that opens. */
    public Activity requestPayment(int total, Runnable duringRide) throws Exception {
        // Clearing the database and resetting the payment step to UNDEFINED first keeps a trip or
        // payment left by an earlier test from changing which screen the request opens.
        DatabaseClearerProvider.INSTANCE.getClearer().clear().subscribeOn(Schedulers.io()).blockingAwait();
        PaymentStateProvider.INSTANCE.getStateHolder().setStatus(PaymentStep.UNDEFINED);
        launch();
        DeviceLink device = connectDevice();
        device.write(START_TRIP);
        device.read();
        follow();
        duringRide.run();
        // Only the total carries 1500 in PAYMENT_REQUEST, so, for example, total 2000 yields
        // "total":2000 while fare and extras stay 1300 and 200.
        device.write(PAYMENT_REQUEST.replace("1500", String.valueOf(total)));
        device.read();
        return follow();
    }

    /** The driver's device, connected to the app's "PimServer". */
    public static DeviceLink connectDevice() throws Exception {
        // Reads the Dispatcher's private sender field by reflection and casts it to
        // BluetoothServer, then connects a DeviceLink to that server; the dispatcher comes from
        // App.getPimService, so the app must already be launched.
        Dispatcher dispatcher = App.getPimService();
        Field sender = Dispatcher.class.getDeclaredField("sender");
        sender.setAccessible(true);
        return DeviceLink.connect((BluetoothServer) sender.get(dispatcher), "00:11:22:33:44:55");
    }

    /** Saves the front activity as target/screens/NAME.png. */
    public void screenshot(String name) throws Exception {
        View view = front.getWindow().getDecorView();
        // Before the first layout, the decor view can report a size of 0; 1280 by 800 is used
        // then, so createBitmap never gets a zero dimension.
        int width = view.getWidth() > 0 ? view.getWidth() : 1280;
        int height = view.getHeight() > 0 ? view.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File folder = new File("target/screens");
        // The path is relative to the working directory, and mkdirs does nothing if the folder
        // already exists.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
