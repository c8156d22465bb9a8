/*
 * Declares a nine-slot change broadcast. Observer receives the numbered slots, each with a no-op
 * static in Defaults. A Notifier implementation supplies the nine notifyN fan-out methods and the
 * add and remove calls, and gets the ChangeNotifier names and the StorageSubscription calls as
 * defaults that forward to them, so notifyTripChanged reaches notifyNinth and then each observer's
 * onNinth. Because a StorageListener is an Observer, addListener and removeListener share one list
 * with addObserver and removeObserver.
 */
package com.belnevio.navi.base.storage.observer;

/**
 * The storage change-notice contract. A Notifier fans each of its nine notices out to every
 * registered Observer; ChangeNotifier names the notices the repositories send, each mapped onto
 * one slot.
 */
public interface ObserverContract {

  /** Receives the nine change notices. */
  interface Observer {
    /**
     * Slot order is the contract: ChangeNotifier and StorageListener both map by position, so
     * reordering or inserting a slot moves every notice onto a different callback.
     */
    void onFirst();

    void onSecond();

    void onThird();

    void onFourth();

    void onFifth();

    void onSixth();

    void onSeventh();

    void onEighth();

    void onNinth();

    /** Default handling of each notice: nothing. */
    final class Defaults {
      private Defaults() {
      }

      public static void onFirst(Observer observer) {
      }

      public static void onSecond(Observer observer) {
      }

      public static void onThird(Observer observer) {
      }

      public static void onFourth(Observer observer) {
      }

      public static void onFifth(Observer observer) {
      }

      public static void onSixth(Observer observer) {
      }

      public static void onSeventh(Observer observer) {
      }

      public static void onEighth(Observer observer) {
      }

      public static void onNinth(Observer observer) {
      }
    }
  }

  /**
   * Registration only; the Notifier implementation owns the observer list that these calls edit.
   */
  interface Subscription {
    void addObserver(Observer observer);

    void removeObserver(Observer observer);
  }

  /** The change notices sent by the repositories. */
  interface ChangeNotifier {
    void notifyCurrentTripIdChanged();

    void notifyDriverDataChanged();

    void notifyCashPaymentChanged();

    void notifyCreditPaymentChanged();

    void notifyLogInserted();

    void onGiftCardChanged();

    void onGiftPaymentChanged();

    void notifyExpectedPaymentChanged();

    void notifyTripChanged();
  }

  /** Sends each notice to its slot: 8th = expected payment, 9th = trip. */
  interface Notifier extends Subscription, StorageObserver.StorageSubscription, ChangeNotifier {
    void notifyFirst();

    void notifySecond();

    void notifyThird();

    void notifyFourth();

    void notifyFifth();

    void notifySixth();

    void notifySeventh();

    void notifyEighth();

    void notifyNinth();

    @Override
    default void notifyCurrentTripIdChanged() {
      notifyFirst();
    }

    @Override
    default void notifyDriverDataChanged() {
      notifySecond();
    }

    @Override
    default void notifyCashPaymentChanged() {
      notifyThird();
    }

    @Override
    default void notifyCreditPaymentChanged() {
      notifyFourth();
    }

    @Override
    default void notifyLogInserted() {
      notifyFifth();
    }

    @Override
    default void onGiftCardChanged() {
      notifySixth();
    }

    @Override
    default void onGiftPaymentChanged() {
      notifySeventh();
    }

    @Override
    default void notifyExpectedPaymentChanged() {
      notifyEighth();
    }

    @Override
    default void notifyTripChanged() {
      notifyNinth();
    }

    @Override
    default void addListener(StorageObserver.StorageListener listener) {
      // Passes the listener on as a plain Observer, so it lands in the same list and receives the
      // same slots.
      addObserver(listener);
    }

    @Override
    default void removeListener(StorageObserver.StorageListener listener) {
      removeObserver(listener);
    }
  }
}
