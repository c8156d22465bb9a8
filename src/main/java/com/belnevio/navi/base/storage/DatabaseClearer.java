package com.belnevio.navi.base.storage;

/**
 * Implemented by DatabaseClearerImpl and obtained from DatabaseClearerProvider.
 */
public interface DatabaseClearer {
    a.a.a_2 clear();
}
