/*
 * Loads the native library when the class is first used and owns one LoginManager,
 * TransactionManager, DeviceManager and SdkHelper, all reached through a lazily created singleton.
 * initialize validates the network timeouts, creates a firmwares folder under the app's files
 * directory and stores the client key. It then installs the native delegates around the native
 * init call.
 */
package com.alnolix.mpos.sdk;

import android.content.Context;

import com.alnolix.mpos.sdk.jni.NativeHelper;
import com.alnolix.mpos.sdk.util.McmRequestDelegate;
import com.alnolix.mpos.sdk.util.NativeDelegate;

import java.io.File;

public class RoamSdk {

    static {
        // Runs once when the class is initialized, before getInstance can return. A missing
        // library throws UnsatisfiedLinkError.
        System.loadLibrary("roamEmvSdkNative");
    }

    private static RoamSdk instance;
    private final LoginManager loginManager;
    private final TransactionManager transactionManager;
    private final DeviceManager deviceManager;
    private final SdkHelper sdkHelper;
    String clientKey;

    private RoamSdk() {
        loginManager = new LoginManager();
        transactionManager = new TransactionManager();
        deviceManager = new DeviceManager();
        sdkHelper = new SdkHelper();
    }

    /**
     * Singleton access to the SDK. The instance is created at
     * first demand.
     *
     * @return The SDK instance.
     */
    public static RoamSdk getInstance() {
        // Locking on the class object means two threads racing on first use still create only one
        // instance.
        synchronized (RoamSdk.class) {
            if (instance == null) {
                instance = new RoamSdk();
            }
        }
        return instance;
    }

    public void initialize(Context context, String clientKey, String domainName, String entityName) {
        // Uses the largest allowed timeout, 60000 ms, for both connect and read.
        initialize(context, clientKey, domainName, entityName, 60000, 60000);
    }

    public void initialize(Context context, String clientKey, String domainName, String entityName, int timeoutConnect, int timeoutRead) {
        // Both bounds are inclusive and in milliseconds: 10000 and 60000 pass, while 9999 or 60001
        // throws before any file or native work happens.
        if ((timeoutConnect < 10000 || timeoutConnect > 60000) || (timeoutRead < 10000 || timeoutRead > 60000))
            throw new IllegalArgumentException("Timeout value should be between 10 - 60 seconds");
        File file = new File(context.getFilesDir() + "/firmwares");
        if (!file.exists())
            file.mkdir();
        this.clientKey = clientKey;
        String folderPath = context.getFilesDir().getAbsolutePath();
        // The delegate gets the absolute files directory, which is also the parent of the
        // firmwares folder created above.
        NativeHelper.setNativeDelegate(new NativeDelegate(folderPath));
        NativeHelper.initializeRoam(clientKey, domainName, entityName);
        NativeHelper.setMCMRequestDelegate(new McmRequestDelegate(timeoutConnect, timeoutRead));
    }

    /**
     * toggle logging
     * @param isEnabled true to enable logging
     */
    public void setLogging(boolean isEnabled) {
        NativeHelper.setLogging(isEnabled);
    }

    /**
     * @return the LoginManager singleton
     */
    public LoginManager getLoginManager() {
        return loginManager;
    }

    /**
     * @return the TransactionManager singleton
     */
    public TransactionManager getTransactionManager() {
        return transactionManager;
    }

    /**
     * @return the DeviceManager singleton
     */
    public DeviceManager getDeviceManager() {
        return deviceManager;
    }
}
