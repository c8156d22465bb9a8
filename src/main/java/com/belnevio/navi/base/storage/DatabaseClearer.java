/*
 * Contract for wiping stored data, with completion reported as a Completable.
 */
package com.belnevio.navi.base.storage;

public interface DatabaseClearer {
    io.reactivex.Completable clear();
}
