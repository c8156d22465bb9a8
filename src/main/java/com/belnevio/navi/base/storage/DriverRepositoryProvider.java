/*
 * Builds driver repositories on demand from the database held by DatabaseHolder and the notifier
 * held by ObserverHolder.
 */
package com.belnevio.navi.base.storage;

import com.belnevio.navi.base.storage.observer.ObserverHolder;

/**
 *  Singleton provider of the driver repository
 */
public final class DriverRepositoryProvider {
  public final static DriverRepositoryProvider INSTANCE = new DriverRepositoryProvider();
  private DriverRepositoryProvider() {
    // Disable instances creation
  }

  /**
   * Nothing is cached: every call builds a new DriverRepositoryImpl, so two calls return two
   * different objects.
   */
  public DriverRepositoryContract.DriverRepository getDriverRepository() {
    Cassandra cassandra = DatabaseHolder.INSTANCE.getDatabase();
    return new DriverRepositoryImpl(
      cassandra.getDriverDao(),
      cassandra.getDriverInsertDao(),
      ObserverHolder.INSTANCE.getNotifier());
  }
}
