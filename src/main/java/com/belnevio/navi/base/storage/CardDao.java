package com.belnevio.navi.base.storage;

import java.util.List;

/**
 * Writes go through CardWriteDao and queries go through CardReadDao.
 */
public interface CardDao {
  interface CardWriteDao {
    void insert(TripRef card);

    void updateCashAmount(int cashAmount);
  }

  interface CardReadDao {
    io.reactivex.Single<TripRef> getCurrentTripCard();

    io.reactivex.Single<List<TripRef>> getAllCards();
  }
}
