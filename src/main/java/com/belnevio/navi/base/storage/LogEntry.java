/*
 * A logs_table row as an object: ten final fields fixed by the constructor, plus a mutable id that
 * the caller sets once the database has assigned it. toString lists every field, id first, and the
 * constructor checks none of them for null.
 */
package com.belnevio.navi.base.storage;

/**
 * One row of logs_table. The id is assigned by the database on insert and set afterwards.
 */
public final class LogEntry {
    /**
     * The only mutable field; it stays 0 until setId runs, so an entry not yet inserted reports id
     * 0 from getId and toString.
     */
    private long id;
    private final LogType type;
    private final String tag;
    private final String message;
    private final long timestamp;
    private final String tripId;
    private final String dispatchTripId;
    /**
     * This and the other String fields may be null, in which case toString prints the word null
     * for them.
     */
    private final String stackTrace;
    private final String source;
    private final String imei;
    private final String environment;

    public LogEntry(LogType type, String tag, String message, long timestamp, String tripId, String dispatchTripId, String stackTrace, String source, String imei, String environment) {
        this.type = type;
        this.tag = tag;
        this.message = message;
        this.timestamp = timestamp;
        this.tripId = tripId;
        this.dispatchTripId = dispatchTripId;
        this.stackTrace = stackTrace;
        this.source = source;
        this.imei = imei;
        this.environment = environment;
    }

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final LogType getType() {
        return type;
    }

    public final String getTag() {
        return tag;
    }

    public final String getMessage() {
        return message;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final String getTripId() {
        return tripId;
    }

    public final String getDispatchTripId() {
        return dispatchTripId;
    }

    public final String getStackTrace() {
        return stackTrace;
    }

    public final String getSource() {
        return source;
    }

    public final String getImei() {
        return imei;
    }

    public final String getEnvironment() {
        return environment;
    }

    @Override
    public String toString() {
        // Values are printed without quoting, so a message that contains a comma or ')' runs into
        // the next field.
        return "LogEntry(id=" + id + ", type=" + type + ", tag=" + tag + ", message=" + message
                + ", timestamp=" + timestamp + ", tripId=" + tripId + ", dispatchTripId=" + dispatchTripId
                + ", stackTrace=" + stackTrace + ", source=" + source + ", imei=" + imei
                + ", environment=" + environment + ")";
    }
}
