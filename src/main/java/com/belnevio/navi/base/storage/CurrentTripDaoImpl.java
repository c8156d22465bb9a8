/*
 * Query DAO for current_trip_table. getTrips wraps the query in a Single whose callable runs on
 * every subscription. It opens a cursor, turns each row's tripId and nullable date into a
 * TripRecord through DateConverter, and closes the cursor. An empty table yields an empty list.
 */
package com.belnevio.navi.base.storage;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads every row of current_trip_table into TripRecord objects, newest first by
 * date.
 */
public class CurrentTripDaoImpl implements CurrentTripDao.TripReadDao {

    /**
     * Database that the cursor queries run on, supplied by the constructor.
     */
    private final android.arch.persistence.room.RoomDatabase database;
    private final DateConverter dateConverter;


    @Override
    public io.reactivex.Single<List<TripRecord>> getTrips() {
        // Acquired once per getTrips call, with zero bind arguments. The same query object serves
        // every subscription of the returned Single.
        final android.arch.persistence.room.RoomSQLiteQuery query = android.arch.persistence.room.RoomSQLiteQuery.acquire("SELECT * FROM current_trip_table ORDER BY date DESC", 0);

        return io.reactivex.Single.fromCallable(new Callable<List<TripRecord>>() {
            public List<TripRecord> loadTrips() {
                Cursor cursor = CurrentTripDaoImpl.this.database.query(query);
                List<TripRecord> tripRecords;
                try {
                    // Throws when the column is missing, before any row is read. The finally block
                    // still closes the cursor.
                    int columnTripId = cursor.getColumnIndexOrThrow("tripId");
                    int columnDate = cursor.getColumnIndexOrThrow("date");
                    // Capacity equals the row count. With no rows the list is empty, not null, and
                    // is returned as such.
                    tripRecords = new ArrayList(cursor.getCount());

                    while (cursor.moveToNext()) {
                        String tripId = cursor.getString(columnTripId);
                        Long dateValue;
                        // A SQL NULL date is checked first, so it reaches DateConverter as null
                        // instead of being read with getLong.
                        if (cursor.isNull(columnDate)) {
                            dateValue = null;
                        } else {
                            dateValue = Long.valueOf(cursor.getLong(columnDate));
                        }

                        Date date = CurrentTripDaoImpl.this.dateConverter.toDate(dateValue);
                        TripRecord tripRecord = new TripRecord(tripId, date);
                        tripRecords.add(tripRecord);
                    }

                    if (tripRecords == null) {
                        StringBuilder message = new StringBuilder();
                        message.append("Query returned empty result set: ");
                        message.append(query.getSql());
                        throw new android.arch.persistence.room.EmptyResultSetException(message.toString());
                    }

                } finally {
                    // Closes the cursor on success and on every exception above.
                    cursor.close();
                }

                return tripRecords;
            }

            // Releases the query once the callable is collected.
            public void finalize() {
                // Runs query.release() only when the callable is garbage-collected, not after each call.
                query.release();
            }

            @Override
            public List<TripRecord> call() {
                // Single.fromCallable calls this on each subscription, so subscribing again runs
                // the query again.
                return loadTrips();
            }
        });
    }

    public CurrentTripDaoImpl(android.arch.persistence.room.RoomDatabase database) {
        // Each DAO instance has its own DateConverter.
        dateConverter = new DateConverter();
        this.database = database;
    }
}
