/*
 * Drives a device against a running server through Robolectric's Bluetooth shadows. connect waits
 * until the ServerController is listening, then reads its private acceptThread and that thread's
 * serverSocket by reflection. It has the shadow server socket report a connected device and keeps
 * the resulting socket's shadow streams. After that, write feeds bytes to the server's input, read
 * drains what the server wrote, and close ends the server's input. Every wait goes through await,
 * which keeps idling the main looper while it polls.
 */
package com.bluetooth.server;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import com.bluetooth.server.thread.AcceptThread;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

/** Test helper: the driver's device, played through Robolectric's Bluetooth shadows. */
public final class DeviceLink {

    /**
     * Feeder of the socket's shadow input stream: bytes written here are what the server reads.
     */
    private final OutputStream toServer;
    /**
     * Sink of the socket's shadow output stream, holding what the server wrote.
     */
    private final InputStream fromServer;

    private DeviceLink(BluetoothSocket socket) {
        toServer = shadowOf(socket).getInputStreamFeeder();
        fromServer = shadowOf(socket).getOutputStreamSink();
    }

    /** Connects a device to the listening server's socket, as a client of its UUID would. */
    public static DeviceLink connect(BluetoothServer server, String address) throws Exception {
        ServerController controller = (ServerController) server;
        // Both checks are needed: reading serverSocket from a null acceptThread would throw a
        // NullPointerException in field.
        await(() -> controller.getState() == StateNames.STATE_LISTENING && field(controller, "acceptThread") != null);
        AcceptThread acceptThread = (AcceptThread) field(controller, "acceptThread");
        BluetoothServerSocket serverSocket = (BluetoothServerSocket) field(acceptThread, "serverSocket");
        DeviceLink link = new DeviceLink(shadowOf(serverSocket)
                .deviceConnected(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)));
        // Returns only once the server is serving this socket, so a following write is not sent
        // before the connection is taken up.
        await(() -> controller.getState() == StateNames.STATE_CONNECTED);
        return link;
    }

    /** One write, as the device sends one command. */
    public void write(String text) throws Exception {
        toServer.write(text.getBytes(StandardCharsets.UTF_8));
        toServer.flush();
    }

    /** The next bytes the server wrote, waiting for them while the main looper runs. */
    public String read() throws Exception {
        await(() -> fromServer.available() > 0);
        // The short pause lets a reply written in several pieces arrive before available() sizes
        // the buffer.
        Thread.sleep(50);
        byte[] buffer = new byte[fromServer.available()];
        int length = fromServer.read(buffer);
        return new String(buffer, 0, length, StandardCharsets.UTF_8);
    }

    /** Ends the device's stream. */
    public void close() throws Exception {
        toServer.close();
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Waits up to ten seconds for the condition, running the main looper meanwhile. */
    public static void await(Condition condition) throws Exception {
        // The deadline is checked only after a failed check, so a condition already true returns
        // at once without idling the looper.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's runtime class, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
