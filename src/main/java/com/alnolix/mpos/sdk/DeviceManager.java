/*
 * Tracks the card reader's lifecycle in four flags, each guarded by its own lock object, and
 * checks them before calling into NativeHelper. Callers must set a device type first, then call
 * initialize, which hands the native layer a StatusRelay. setupDevice and readMagneticCard also
 * need the native side to have reported a connection, while connect and searchDevices need only
 * the device type. Native status events reach StatusRelay, which updates the connected flag and
 * queues one StatusNotifier per registered listener on the main thread. setupDevice runs native
 * setup on an AsyncTask worker that blocks until the native result arrives.
 */
package com.alnolix.mpos.sdk;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.b.a.a.DeviceStatusListener;
import com.b.a.a.DeviceStatusHandler;
import com.b.a.a.SearchListener;
import com.alnolix.mpos.sdk.callbacks.IntPairCallback;
import com.alnolix.mpos.sdk.callbacks.Observer;
import com.alnolix.mpos.sdk.jni.NativeHelper;
import com.alnolix.mpos.sdk.util.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class DeviceManager {

    /**
     * Guarded by connectionLock, which StatusRelay also holds while it iterates, so an addition or
     * removal never overlaps a notification loop.
     */
    private final List<DeviceStatusListener> statusListeners;
    /**
     * Guards both connected and statusListeners. addStatusListener takes stateLock while holding
     * this lock, so the nesting order is connectionLock, then stateLock.
     */
    private final Object connectionLock;
    private final Object deviceTypeLock;
    private final Object releaseLock;
    private final Object stateLock;
    private final StatusRelay statusRelay;
    private boolean initialized;
    private boolean deviceTypeSet;
    /**
     * Changed only when the native layer calls StatusRelay. connect() never sets it itself, so
     * isConnected() reflects the last reported native event.
     */
    private boolean connected;
    /**
     * True only while NativeHelper.releaseDevice runs. Within that window, initialize and
     * setDeviceType throw.
     */
    private boolean releasing;

    public DeviceManager() {
        statusRelay = new StatusRelay();
        statusListeners = new ArrayList<DeviceStatusListener>();
        connectionLock = new Object();
        deviceTypeLock = new Object();
        releaseLock = new Object();
        stateLock = new Object();
    }

    public boolean isInitialized() {
        synchronized (stateLock) {
            return initialized;
        }
    }

    public boolean isConnected() {
        synchronized (connectionLock) {
            return connected;
        }
    }

    private boolean isDeviceTypeSet() {
        synchronized (deviceTypeLock) {
            return deviceTypeSet;
        }
    }

    private boolean isReleasing() {
        synchronized (releaseLock) {
            return releasing;
        }
    }

    /**
     * The checks run in a fixed order, so the exception names the earliest missing step. A caller
     * that skipped every step is told about the device type, not about initialization or the
     * connection.
     */
    private void checkReadyForOperation() {
        // Is the device type set?
        checkDeviceTypeSet();

        // Is the device initialized?
        checkInitialized();

        // Is the device connected?
        if (!isConnected()) {
            throw new IllegalStateException("Device is not connected, see setDeviceType/setDeviceTypes and initialize");
        }
    }

    private void checkNotReleasing() {
        if (isReleasing()) {
            throw new IllegalStateException("Device resources are being released. Wait for the ReleaseHandler callback's done method to be invoked before initializing again.");
        }
    }

    private void checkDeviceTypeSet() {
        if (!isDeviceTypeSet()) {
            throw new IllegalStateException("DeviceType not set, see setDeviceType or setDeviceTypes");
        }
    }

    private void checkInitialized() {
        //First device type, then initialization
        checkDeviceTypeSet();
        if (!isInitialized()) {
            throw new IllegalStateException("Device is not yet initialized, see initialize");
        }
    }

    /**
     * Requires a set device type and an initialized manager. initialized is cleared before the
     * native release starts, so other threads see false for the whole release, and the releasing
     * flag makes initialize throw until releaseDevice returns.
     */
    public void release() {
        checkInitialized();
        synchronized (stateLock) {
            initialized = false;
        }
        synchronized (releaseLock) {
            releasing = true;
        }
        NativeHelper.releaseDevice();
        synchronized (releaseLock) {
            releasing = false;
        }
    }

    /**
     * initialized becomes true before the native call, so addStatusListener already replays status
     * during initializeDeviceManager. Initializing again after release works once releasing is
     * back to false.
     */
    public void initialize(Context context) {
        Preconditions.checkNotNull(context, "context cannot be null");

        checkDeviceTypeSet();
        checkNotReleasing();

        synchronized (stateLock) {
            initialized = true;
        }
        NativeHelper.initializeDeviceManager(context, statusRelay);
    }

    /**
     * Needs only the device type, not initialization, so devices can be searched for before
     * initialize is called.
     */
    public void searchDevices(Context context, boolean setPreferredDevice, long searchDuration, SearchListener listener) {
        Preconditions.checkNotNull(context, "context cannot be null");
        Preconditions.checkNotNull(listener, "search listener cannot be null");

        checkDeviceTypeSet();
        NativeHelper.searchDevicesWithDuration(context, setPreferredDevice, searchDuration, listener);
    }

    public void addStatusListener(DeviceStatusListener statusListener) {
        Preconditions.checkNotNull(statusListener, "status handler cannot be null");

        // Duplicates are ignored. When initialized, a new listener gets the last known status
        // synchronously on the caller's thread: onConnected() when connected, onDisconnected() otherwise.
        synchronized (connectionLock) {
            // contains and add compare with equals, so a listener equal to one already registered
            // is skipped and gets no status callback.
            if (!statusListeners.contains(statusListener)) {
                if (isInitialized()) { //We're sending last known status of the device, if already initialized
                    // connected is read directly because connectionLock is already held. The
                    // callback runs on the caller's thread inside the lock, so StatusRelay events
                    // from other threads wait until it returns.
                    if (connected) {
                        statusListener.onConnected();
                    } else {
                        statusListener.onDisconnected();
                    }
                }
                statusListeners.add(statusListener);
            }
        }
    }

    /**
     * The flag is set before the native call and is never cleared in this class, so later calls
     * only change the type.
     */
    public void setDeviceType(com.app.model.DeviceCategory deviceType) {
        Preconditions.checkNotNull(deviceType, "deviceType cannot be null");
        checkNotReleasing();
        synchronized (deviceTypeLock) {
            deviceTypeSet = true;
        }
        NativeHelper.setDeviceType(deviceType);
    }

    public void connect(com.app.device.DeviceInfo deviceInfo) {
        Preconditions.checkNotNull(deviceInfo, "device cannot be null");

        checkDeviceTypeSet();
        NativeHelper.connectDevice(deviceInfo);
    }

    /**
     * All readiness checks run on the caller's thread, so an unready manager throws here rather
     * than inside the task.
     */
    public void setupDevice(IntPairCallback callback) {
        Preconditions.checkNotNull(callback, "callback cannot be null");
        checkReadyForOperation();

        final SetupDeviceTask task = new SetupDeviceTask(callback);

        // From Honeycomb on, plain execute() runs tasks one at a time on a shared serial executor.
        // The thread pool keeps this blocking task from holding up other AsyncTasks.
        if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

    public void readMagneticCard(Observer observer) {
        Preconditions.checkNotNull(observer, "callback cannot be null");
        checkReadyForOperation();
        NativeHelper.readMagneticCardData(observer);
    }

    public void removeStatusListener(DeviceStatusListener statusListener) {
        Preconditions.checkNotNull(statusListener, "status handler cannot be null");
        synchronized (connectionLock) {
            // remove uses equals. add never stores duplicates, so there is at most one match.
            if (statusListeners.contains(statusListener)) {
                statusListeners.remove(statusListener);
            }
        }
    }

    //Inner classes

    private final class StatusRelay implements DeviceStatusHandler {
        /**
         * Each event updates connected and posts notifiers inside connectionLock. Listeners
         * therefore run later on the main thread, after the flag already holds the new value.
         */
        @Override
        public final void onConnected() {
            synchronized (connectionLock) {
                connected = true;
                for (DeviceStatusListener statusListener : statusListeners) {
                    new Handler(Looper.getMainLooper()).post(new StatusNotifier(DeviceManager.this, null, statusListener, true));
                }
            }
        }

        @Override
        public final void onError(String message) {
            // A null message here would make StatusNotifier call onDisconnected instead of
            // onError, because StatusNotifier tests the message first.
            synchronized (connectionLock) {
                connected = false;
                for (DeviceStatusListener statusListener : statusListeners) {
                    // The message is carried only on this path. StatusNotifier then calls
                    // onError(message) instead of onDisconnected().
                    new Handler(Looper.getMainLooper()).post(new StatusNotifier(DeviceManager.this, message, statusListener, false));
                }
            }
        }

        @Override
        public final void onDisconnected() {
            synchronized (connectionLock) {
                connected = false;
                for (DeviceStatusListener statusListener : statusListeners) {
                    new Handler(Looper.getMainLooper()).post(new StatusNotifier(DeviceManager.this, null, statusListener, false));
                }
            }
        }
    }

    /**
     * Turns the callback-based native setup into an AsyncTask. Each progress pair becomes a
     * publishProgress call, and the first result releases a one-count latch that the worker thread
     * waits on.
     */
    final class SetupDeviceTask extends AsyncTask<Void, Integer, Integer> {

        private final IntPairCallback callback;
        private final CountDownLatch latch = new CountDownLatch(1);

        /**
         * Returned unchanged if the wait is interrupted before onResult runs; otherwise it holds
         * the native response code.
         */
        private Integer result = 4999;

        SetupDeviceTask(final IntPairCallback callback) {
            this.callback = callback;
        }

        private Integer runSetup() {
            NativeHelper.setupDeviceWithProgress(new IntPairCallback() {
                @Override public final void onProgress(int first, int second) {
                    publishProgress(first, second);
                }

                @Override public final void onResult(Integer responseCode) {
                    // result is written before countDown, so the happens-before edge from
                    // countDown to await lets the worker see this value.
                    result = responseCode;
                    latch.countDown();
                }
            });

            try {
                // Blocks the background thread with no timeout. If the thread is interrupted, the
                // interruption is printed and the current result is returned.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override protected final Integer doInBackground(Void... params) {
            return runSetup();
        }

        /**
         * Runs on the main thread with the value doInBackground returned.
         */
        @Override protected final void onPostExecute(Integer responseCode) {
            callback.onResult(responseCode);
        }

        @Override
        protected final void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // The only publishProgress call in this class sends exactly two values, so indices 0
            // and 1 exist and unbox here.
            final int first = values[0];
            final int second = values[1];
            callback.onProgress(first, second);
        }
    }
}
