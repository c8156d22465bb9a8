/*
 * Maps each command to its wire key both ways: getKey gives the key to send, and Companion.fromKey
 * scans values() for an exact, case-sensitive equals match and returns the first hit. UNKNOWN is
 * skipped in the scan and comes back only as the fallback, e.g. for "StartTrip", any unlisted key,
 * or null.
 */
package com.belnevio.navi.base.message;

/**
 * The commands the driver's device sends, by their wire "cmd" key. Keys that match none give
 * UNKNOWN.
 */
public enum Command {
    START_TRIP("startTrip"),
    UPDATE_TRIP("updateTrip"),
    REQUEST_PAYMENT("paymentRequest"),
    PAYMENT_STATUS("paymentStatus"),
    PIM_STATUS("pimStatus"),
    FINISH_TRIP("finishTrip"),
    UNKNOWN("");

    public static final Companion Companion = new Companion();

    private final String key;

    Command(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }

    public static final class Companion {

        private Companion() {
        }

        public final Command fromKey(String key) {
            for (Command command : Command.values()) {
                if (command != UNKNOWN && command.key.equals(key)) {
                    return command;
                }
            }
            return UNKNOWN;
        }
    }
}
