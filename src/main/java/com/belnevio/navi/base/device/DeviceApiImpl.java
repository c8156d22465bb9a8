/*
 * Wraps three Android system calls in Rx so that each runs only when subscribed: reading
 * ANDROID_ID from Settings.Secure, asking ActivityManager to clear the app's user data, and asking
 * PowerManager to reboot. Failures become stream errors: the id read maps to
 * SettingsRequiredException or RetryRequiredException for the activation screen, and the other two
 * throw IllegalStateException inside fromAction. The only state is the Context, which the
 * constructor requires to be non-null.
 */
package com.belnevio.navi.base.device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.PowerManager;
import android.provider.Settings;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.main.activation.RetryRequiredException;
import com.belnevio.navi.main.activation.SettingsRequiredException;

/**
 * The device itself: its id (the activation screen shows it as the IMEI), clearing the
 * application's data and rebooting.
 */
public final class DeviceApiImpl implements DeviceApi {
    private final Context context;

    public DeviceApiImpl(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    /**
     * Emits the device id (Settings.Secure.ANDROID_ID). A refused read asks for the settings, an
     * empty id for a retry.
     */
    @Override
    public Single<String> loadDeviceId() {
        // Single.create runs this block on every subscription, so each subscriber gets a fresh
        // read.
        return Single.create(emitter -> {
            String id;
            try {
                id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (SecurityException e) {
                emitter.onError(new SettingsRequiredException(e.getMessage()));
                return;
            }
            // A whitespace-only id also counts as empty and asks for a retry; an accepted id is
            // emitted untrimmed.
            if (id == null || id.trim().isEmpty()) {
                emitter.onError(new RetryRequiredException("Unable to read the device id."));
                return;
            }
            emitter.onSuccess(id);
        });
    }

    /**
     * Clears the application's user data; fails when the system refuses.
     */
    @Override
    public Completable clearApplicationData() {
        return Completable.fromAction(() -> {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // A missing ActivityManager and a false return from clearApplicationUserData end the
            // Completable with the same error.
            if (activityManager == null || !activityManager.clearApplicationUserData()) {
                throw new IllegalStateException("Clear application data failed.");
            }
        });
    }

    /**
     * Reboots the device.
     */
    @Override
    public Completable reboot() {
        return Completable.fromAction(() -> {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (powerManager == null) {
                throw new IllegalStateException("No power manager.");
            }
            // PowerManager.reboot needs the REBOOT permission; without it the SecurityException
            // thrown here becomes the Completable's error.
            powerManager.reboot("Rebooted from admin");
        });
    }

    /**
     * Holds nothing to release.
     */
    @Override
    public void clear() {
    }
}
