/*
 * Declares gift-card storage: a writer that inserts cards or deletes them all, and a reader that
 * returns Singles.
 */
package com.belnevio.navi.base.storage;

import java.util.List;

public interface GiftCardDao {

  interface GiftCardDaoWriter {

    void insert(GiftCard cards);

    void deleteAll();
  }

  interface GiftCardDaoReader {
    io.reactivex.Single<List<GiftCard>> getGiftCardList();

    io.reactivex.Single<GiftCard> getGiftCard();
  }

}
