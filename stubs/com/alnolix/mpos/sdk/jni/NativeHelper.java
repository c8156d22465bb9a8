// Stands in for the mPOS SDK's JNI class (native card reader and payment gateway): a plain simulation.
package com.alnolix.mpos.sdk.jni;

import android.content.Context;

import com.alnolix.mpos.sdk.callbacks.FragmentInteractionListener;
import com.alnolix.mpos.sdk.callbacks.IntPairCallback;
import com.alnolix.mpos.sdk.callbacks.Listener;
import com.alnolix.mpos.sdk.callbacks.Observer;
import com.alnolix.mpos.sdk.data.Amount;
import com.alnolix.mpos.sdk.model.CreditSaleRequest;
import com.alnolix.mpos.sdk.model.TransactionRequest;
import com.alnolix.mpos.sdk.response.TransactionResponse;
import com.alnolix.mpos.sdk.types.CardBrand;
import com.alnolix.mpos.sdk.types.CardholderVerification;
import com.alnolix.mpos.sdk.types.EntryMode;
import com.alnolix.mpos.sdk.types.ResponseCode;
import com.alnolix.mpos.sdk.util.McmRequestDelegate;
import com.alnolix.mpos.sdk.util.NativeDelegate;
import com.app.device.DeviceInfo;
import com.app.model.ConnectionType;
import com.app.model.DeviceCategory;
import com.app.model.DeviceProperty;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Random;

/**
 * The reader has no card until presentCard is called; a presented card is used by the next sale or
 * magnetic read (once). A sale or read started without a card waits for one. Codes: 0 approved,
 * 1000 insert card, 1001 card read, 7015 invalid card, 4945 cancelled, 6001 not ready (not logged in
 * or no reader connected), 4939 setup without a connected reader. An abort ends a waiting sale with
 * 4945 and drops a waiting magnetic read.
 */
public final class NativeHelper {

    private static final Object lock = new Object();
    private static final Random random = new Random();

    private static String clientKey;
    private static DeviceCategory deviceType;
    private static boolean loggedIn;
    private static DeviceInfo device;
    private static boolean connected;
    private static com.b.a.a.DeviceStatusHandler statusHandler;
    private static String[] presentedCard;
    private static Amount pendingSaleAmount;
    private static FragmentInteractionListener pendingSale;
    private static Observer pendingRead;
    private static String pendingSignatureReference;

    private NativeHelper() {
    }

    /** The card the customer swipes or inserts: card number and expiry (YYMM). */
    public static void presentCard(String pan, String expiry) {
        Amount amount;
        FragmentInteractionListener sale;
        Observer read;
        synchronized (lock) {
            amount = pendingSaleAmount;
            sale = pendingSale;
            read = pendingRead;
            pendingSaleAmount = null;
            pendingSale = null;
            if (sale == null) {
                pendingRead = null;
            }
            if (sale == null && read == null) {
                presentedCard = new String[]{pan, expiry};
            }
        }
        if (sale != null) {
            completeSale(amount, sale, pan, expiry, EntryMode.ContactEMV);
        } else if (read != null) {
            read.onMagneticCardData(trackData(pan, expiry));
        }
    }

    /**
     * This stub ignores the delegate and never calls it, so no native events reach the app through
     * it.
     */
    public static void setNativeDelegate(NativeDelegate delegate) {
    }

    public static void setMCMRequestDelegate(McmRequestDelegate delegate) {
    }

    /**
     * Only the key is kept; domain and entity names are ignored, and login only checks that the
     * key and credentials are non-empty, with no gateway call.
     */
    public static void initializeRoam(String key, String domainName, String entityName) {
        clientKey = key;
    }

    /**
     * Logging is a no-op in this stub; the flag is ignored.
     */
    public static void setLogging(boolean enabled) {
    }

    public static void loginWithUserCredentials(String user, String password, Listener listener) {
        if (clientKey == null || clientKey.isEmpty()) {
            listener.onLoginFailure("SDK is not initialized");
        } else if (user == null || user.isEmpty() || password == null || password.isEmpty()) {
            listener.onLoginFailure("Invalid credentials");
        } else {
            loggedIn = true;
            listener.onLoginSuccess();
        }
    }

    public static void setDeviceType(DeviceCategory type) {
        deviceType = type;
    }

    /**
     * The context is ignored; onConnected fires at once only if connectDevice already ran,
     * otherwise connectDevice fires it later.
     */
    public static void initializeDeviceManager(Context context, com.b.a.a.DeviceStatusHandler handler) {
        statusHandler = handler;
        if (device != null) {
            connected = true;
            handler.onConnected();
        }
    }

    /**
     * Context, duration and setPreferredDevice are ignored: rather than scanning, it reports
     * exactly one device at once, with a fixed address and RSSI, named from the type set by
     * setDeviceType.
     */
    public static void searchDevicesWithDuration(Context context, boolean setPreferredDevice, long duration,
                                                 com.b.a.a.SearchListener listener) {
        EnumMap<DeviceProperty, Integer> rssi = new EnumMap<DeviceProperty, Integer>(DeviceProperty.class);
        rssi.put(DeviceProperty.BluetoothDeviceRssi, -60);
        listener.onDeviceFound(new DeviceInfo(deviceType, ConnectionType.Bluetooth, deviceType + "-0001",
                "00:11:22:33:44:55", rssi));
    }

    public static void connectDevice(DeviceInfo deviceInfo) {
        device = deviceInfo;
        if (statusHandler != null) {
            connected = true;
            statusHandler.onConnected();
        }
    }

    /**
     * No real reader setup happens here: a connected reader gets one progress step (1 of 1) and
     * then result 0.
     */
    public static void setupDeviceWithProgress(IntPairCallback callback) {
        if (!connected) {
            callback.onResult(4939);
            return;
        }
        callback.onProgress(1, 1);
        callback.onResult(0);
    }

    public static void releaseDevice() {
        device = null;
        connected = false;
        if (statusHandler != null) {
            statusHandler.onDisconnected();
        }
    }

    public static void readMagneticCardData(Observer observer) {
        String[] card;
        synchronized (lock) {
            card = presentedCard;
            presentedCard = null;
            if (card == null) {
                pendingRead = observer;
            }
        }
        if (card != null) {
            observer.onMagneticCardData(trackData(card[0], card[1]));
        }
    }

    public static void processCreditSaleTransactionWithCardReader(CreditSaleRequest request,
                                                                  FragmentInteractionListener callback) {
        if (!loggedIn || !connected) {
            callback.onCompleted(6001, null);
            return;
        }
        String[] card;
        synchronized (lock) {
            // Prompted under the lock, so a sale is pending (or has its card) once the prompt is seen.
            callback.onMessage(1000, "Please insert card");
            card = presentedCard;
            presentedCard = null;
            if (card == null) {
                pendingSaleAmount = request.getAmount();
                pendingSale = callback;
            }
        }
        if (card != null) {
            completeSale(request.getAmount(), callback, card[0], card[1], EntryMode.ContactEMV);
        }
    }

    public static void getSecureCardEntryPage(String bridgeName, String tag, Integer total, String note,
                                              NativeCallback callback) {
        String amount = String.format(Locale.US, "%d.%02d", total / 100, total % 100);
        callback.onPageReady("<html><body><h3>Amount " + amount + "</h3>"
                + "<input id='pan' placeholder='Card number'/><input id='exp' placeholder='YYMM'/>"
                + "<input id='cvv' placeholder='CVV'/>"
                + "<button onclick=\"" + bridgeName + ".chargeNow(';'+pan.value+'='+exp.value+'?', '', cvv.value, 'sce-"
                + random.nextInt(1000000) + "')\">Charge</button></body></html>");
    }

    public static void processSecureCardEntryTransaction(TransactionRequest request, String encTrk, String ksn,
                                                         String cvv, FragmentInteractionListener callback) {
        int panEnd = encTrk.indexOf('=');
        int expiryEnd = encTrk.indexOf('?');
        if (!encTrk.startsWith(";") || panEnd < 0 || expiryEnd < panEnd) {
            callback.onCompleted(7015, null);
            return;
        }
        completeSale(request.getAmount(), callback, encTrk.substring(1, panEnd),
                encTrk.substring(panEnd + 1, expiryEnd), EntryMode.Keyed);
    }

    public static void signatureCapturedElseWhere(String reference) {
        if (reference != null && reference.equals(pendingSignatureReference)) {
            pendingSignatureReference = null;
        }
    }

    /**
     * Does nothing in this stub; no reversals are tracked.
     */
    public static void ignorePendingReversalsBeforeNextTransaction() {
    }

    public static String getReferenceForTransactionWithPendingSignature() {
        return pendingSignatureReference;
    }

    public static void abortTransaction() {
        FragmentInteractionListener sale;
        synchronized (lock) {
            sale = pendingSale;
            pendingSale = null;
            pendingSaleAmount = null;
            pendingRead = null;
        }
        if (sale != null) {
            sale.onCompleted(4945, null);
        }
    }

    /**
     * Any Luhn-valid card is approved locally, with a random authorization code and transaction ID
     * and no gateway involved; that ID also becomes the pending signature reference.
     */
    private static void completeSale(Amount amount, FragmentInteractionListener callback, String pan, String expiry,
                                     EntryMode entryMode) {
        callback.onMessage(1001, "Card read");
        if (!luhnValid(pan)) {
            callback.onCompleted(7015, null);
            return;
        }
        String transactionId = String.valueOf(100000000 + random.nextInt(900000000));
        pendingSignatureReference = transactionId;
        String lastFour = pan.substring(pan.length() - 4);
        TransactionResponse response = new TransactionResponse(0, amount.getTotal(),
                String.format(Locale.US, "%06d", random.nextInt(1000000)), transactionId, null, "APPROVED", null,
                null, null, entryMode, CardholderVerification.Signature, lastFour, expiry, null, amount, null,
                transactionId, ResponseCode.Approved, brandOf(pan), null);
        callback.onCompleted(0, response);
    }

    private static boolean luhnValid(String pan) {
        if (pan == null || pan.length() < 12 || !pan.matches("[0-9]+")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < pan.length(); i++) {
            int digit = pan.charAt(pan.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    private static CardBrand brandOf(String pan) {
        if (pan.startsWith("4")) {
            return CardBrand.VISA;
        } else if (pan.matches("5[1-5].*|2[2-7].*")) {
            return CardBrand.MasterCard;
        } else if (pan.matches("3[47].*")) {
            return CardBrand.AMEX;
        } else if (pan.matches("6011.*|65.*")) {
            return CardBrand.Discover;
        } else if (pan.startsWith("35")) {
            return CardBrand.JCB;
        } else if (pan.matches("30[0-5].*|36.*|38.*")) {
            return CardBrand.Diners;
        }
        return CardBrand.Unknown;
    }

    /** Track 2 of the card, hex-encoded and framed by the tags 57 and 58. */
    private static String trackData(String pan, String expiry) {
        StringBuilder hex = new StringBuilder("57");
        for (char ch : (";" + pan + "=" + expiry + "?").toCharArray()) {
            hex.append(String.format(Locale.US, "%02X", (int) ch));
        }
        return hex.append("58").toString();
    }
}
