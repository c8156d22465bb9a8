/*
 * Process-wide singleton that owns one ObserverNotifier, created at class load. Every getNotifier
 * call returns that same instance, so all callers share one observer list.
 */
package com.belnevio.navi.base.storage.observer;

import com.belnevio.navi.base.storage.observer.ObserverContract.Notifier;

public final class ObserverHolder {
  public final Notifier getNotifier() {
    return notifier;
  }

  private ObserverHolder() {
  }

  public final static ObserverHolder INSTANCE = new ObserverHolder();
  private final static Notifier notifier = new ObserverNotifier();
}
