/*
 * Builds expected-payment repositories from the read and write DAOs of the database held by
 * DatabaseHolder, plus the notifier from ObserverHolder.
 */
package com.belnevio.navi.base.storage;

import com.belnevio.navi.base.storage.observer.ObserverHolder;

/**
 *  Singleton provider of the expected payment repository
 */
public final class ExpectedPaymentRepositoryProvider {
  public final static ExpectedPaymentRepositoryProvider INSTANCE = new ExpectedPaymentRepositoryProvider();

  private ExpectedPaymentRepositoryProvider() {
    // Disable instances creation
  }

  /**
   * Nothing is cached: every call fetches the database again and constructs a new
   * ExpectedPaymentRepositoryImpl.
   */
  public ExpectedPaymentContract.ExpectedPaymentRepository getExpectedPaymentRepository() {
    Cassandra cassandra = DatabaseHolder.INSTANCE.getDatabase();
    return new ExpectedPaymentRepositoryImpl(
      cassandra.getExpectedPaymentReadDao(),
      cassandra.getExpectedPaymentWriteDao(),
      ObserverHolder.INSTANCE.getNotifier());
  }
}
