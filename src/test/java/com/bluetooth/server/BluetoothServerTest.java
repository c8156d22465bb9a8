/*
 * Robolectric tests of the server that BluetoothServerFactory builds, with DeviceLink playing the
 * remote device. The first test connects a device and checks that its command reaches the listener
 * and the server's reply reaches the device. It then ends that device's stream and requires a
 * second device to be accepted and served, so the server must go back to listening. The second
 * test delivers a device acceptance after stopServer and requires the state to stay STATE_STOPPED.
 * Both tests grant BLUETOOTH_CONNECT before they create the server.
 */
package com.bluetooth.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import com.bluetooth.server.api.ServerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BluetoothServerTest {

    /**
     * Collects every buffer passed to onDataReceived, in arrival order; the tests read it only
     * through DeviceLink.await polls.
     */
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    @Test
    public void servesOneDeviceAtATimeAndListensAgainWhenItsStreamEnds() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothServer server = BluetoothServerFactory.createServer(
                new ServerConfig("PimServer", UUID.fromString("895a86e2-6a31-11e8-adc0-fa7ae01bbebc")));
        server.setListener(new ServerListener() {
            @Override public void onStateChanged(int newState) { }
            @Override public void onDataReceived(byte[] buffer) { received.write(buffer, 0, buffer.length); }
            @Override public void onError(Throwable causingError) { }
        });
        server.startServer();

        DeviceLink first = DeviceLink.connect(server, "00:11:22:33:44:55");
        first.write("{\"cmd\":\"pimStatus\"}");
        // 19 is the UTF-8 byte length of the command, so this waits until the whole command is
        // collected, however many onDataReceived calls delivered it.
        DeviceLink.await(() -> received.size() == 19);
        assertEquals("{\"cmd\":\"pimStatus\"}", received.toString(StandardCharsets.UTF_8.name()));
        server.write("{\"ok\":true}".getBytes(StandardCharsets.UTF_8));
        assertEquals("{\"ok\":true}", first.read());

        // Ending the stream is the only disconnect signal; connect below waits for STATE_LISTENING
        // again, so it times out if the server does not resume listening.
        first.close();
        DeviceLink second = DeviceLink.connect(server, "66:77:88:99:AA:BB");
        second.write("again");
        // endsWith, because received still holds the first device's command ahead of this one.
        DeviceLink.await(() -> received.toString(StandardCharsets.UTF_8.name()).endsWith("again"));
    }

    @Test
    public void aDeviceAcceptedAsTheServerStopsIsNotServed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        UUID uuid = UUID.fromString("895a86e2-6a31-11e8-adc0-fa7ae01bbebc");
        ServerController server = (ServerController) BluetoothServerFactory.createServer(new ServerConfig("PimServer", uuid));
        server.startServer();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A connected socket made from the adapter's shadow server socket for the same name and
        // UUID, without going through the accept thread.
        BluetoothSocket device = shadowOf(adapter.listenUsingRfcommWithServiceRecord("PimServer", uuid))
                .deviceConnected(adapter.getRemoteDevice("00:11:22:33:44:55"));

        server.stopServer();
        // The order matters: the server is stopped first, and the acceptance arrives late.
        server.onClientAccepted(device); // the accept thread's callback for a device accepted just before the stop

        assertEquals(StateNames.STATE_STOPPED, server.getState());
    }
}
