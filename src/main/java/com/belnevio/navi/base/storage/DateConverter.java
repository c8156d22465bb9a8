/*
 * The two methods are inverses: toLong(toDate(1000L)) gives 1000L, and any Date round-trips to an
 * equal Date.
 */
package com.belnevio.navi.base.storage;

import java.util.Date;

/**
 * Stores a Date as its epoch milliseconds. A null passes through as null in both directions.
 */
public final class DateConverter {
    public final Date toDate(Long value) {
        return value == null ? null : new Date(value.longValue());
    }

    public final Long toLong(Date date) {
        return date == null ? null : Long.valueOf(date.getTime());
    }
}
