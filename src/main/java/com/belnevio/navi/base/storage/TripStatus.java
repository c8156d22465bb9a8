/*
 * Trip states, persisted by ordinal through TripStatusConverter: IN_PROGRESS 0, COMPLETED 1.
 */
package com.belnevio.navi.base.storage;

public enum TripStatus {
    IN_PROGRESS,
    COMPLETED
}
