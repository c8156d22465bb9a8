/*
 * Writes TripRecord rows into current_trip_table. insertTrip runs the adapter's insert inside a
 * transaction. The adapter's statement takes tripId and date as parameters. It binds NULL for a
 * missing id or date and stores the date as the Long that DateConverter produces.
 */
package com.belnevio.navi.base.storage;

public class CurrentTripInsertDaoImpl implements CurrentTripDao.TripWriteDao {


    private final android.arch.persistence.room.EntityInsertionAdapter insertionAdapter;
    private final DateConverter dateConverter;
     private final android.arch.persistence.room.RoomDatabase database;

    @Override
    public void insertTrip(final TripRecord trip) {
        // endTransaction() is in finally, so it follows beginTransaction() even when the insert throws.
        // setTransactionSuccessful() is reached only
        // after a successful insert.
        this.database.beginTransaction();
        try {
            // If the row breaks a table constraint, INSERT OR ABORT throws. The transaction then
            // ends without being marked successful and is rolled back.
            this.insertionAdapter.insert(trip);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }
    public CurrentTripInsertDaoImpl(final android.arch.persistence.room.RoomDatabase database) {
        this.dateConverter = new DateConverter();
        this.database = database;
        // bind fills the statement for each entity passed to insert.
        this.insertionAdapter = new android.arch.persistence.room.EntityInsertionAdapter<TripRecord>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `current_trip_table`(`tripId`,`date`) VALUES (?,?)";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement statement, TripRecord tripRecord) {
                // Placeholders are 1-based and follow the column list: 1 is tripId and 2 is date.
                if (tripRecord.getTripId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, tripRecord.getTripId());
                }

                Long dateValue = dateConverter.toLong(tripRecord.getDate());
                if (dateValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, dateValue.longValue());
                }

            }
        };
    }
}
