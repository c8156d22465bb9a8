package com.belnevio.navi.base.storage;

import java.util.List;

/**
 * Writes go through CardWriteDao and queries go through CardReadDao.
 */
public interface CardDao {
  interface CardWriteDao {
    void insert(TripRef card);

    void deleteById(int id);
  }

  interface CardReadDao {
    a.a.o<TripRef> getAllCards();

    a.a.o<List<TripRef>> getCurrentTripCards();
  }
}
