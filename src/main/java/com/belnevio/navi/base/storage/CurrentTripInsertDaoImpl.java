package com.belnevio.navi.base.storage;

public class CurrentTripInsertDaoImpl implements TripWriteDao {


    private final android.arch.b.b.c insertionAdapter;
    private final DateConverter dateConverter;
     private final android.arch.b.b.f database;

    @Override
    public void insertTrip(final TripRecord trip) {
        // h() is in finally, so it follows g() even when the insert throws. i() is reached only
        // after a successful insert.
        this.database.g();
        try {
            this.insertionAdapter.a(trip);
            this.database.i();
        } finally {
            this.database.h();
        }

    }
    public CurrentTripInsertDaoImpl(final android.arch.b.b.f database) {
        this.dateConverter = new DateConverter();
        this.database = database;
        this.insertionAdapter = new android.arch.b.b.c<TripRecord>(database) {
            @Override
            public String a() {
                // OR ABORT: a constraint violation fails this statement and the error propagates
                // out of insertTrip.
                return "INSERT OR ABORT INTO `current_trip_table`(`tripId`,`date`) VALUES (?,?)";
            }

            @Override
            public void a(android.arch.b.a.f statement, TripRecord tripRecord) {
                // Parameter indexes are 1-based and follow the column list above: 1 is tripId, 2
                // is date.
                if (tripRecord.getTripId() == null) {
                    statement.a(1);
                } else {
                    statement.a(1, tripRecord.getTripId());
                }

                // A null date converts to null and is stored as SQL NULL.
                Long dateValue = dateConverter.toLong(tripRecord.getDate());
                if (dateValue == null) {
                    statement.a(2);
                } else {
                    statement.a(2, dateValue.longValue());
                }

            }
        };
    }
}
