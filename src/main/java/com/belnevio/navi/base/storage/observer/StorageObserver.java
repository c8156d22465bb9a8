/*
 * Gives the nine numbered slots readable names: StorageListener overrides each onN with a default
 * that calls the named callback in the same position, so an implementer writes only the named
 * methods. DefaultImpls holds one no-op static per name. StorageSubscription is the add and remove
 * pair that ObserverContract.Notifier implements by forwarding to addObserver and removeObserver.
 */
package com.belnevio.navi.base.storage.observer;

/**
 * The observer contract under the names the trip screen uses: a StorageListener is an Observer
 * whose nine slots carry named callbacks, in slot order.
 */
public interface StorageObserver extends ObserverContract {

  /**
   * An implementer that overrides an onN directly bypasses the named callback for that slot.
   */
  interface StorageListener extends Observer {
    void onSettingsChanged();

    void onMessagesChanged();

    void onProfileChanged();

    void onBalanceChanged();

    void onLocationChanged();

    void onOrderChanged();

    void onShiftChanged();

    void onExpectedPaymentChanged();

    void onTripChanged();

    @Override
    default void onFirst() {
      onSettingsChanged();
    }

    @Override
    default void onSecond() {
      onMessagesChanged();
    }

    @Override
    default void onThird() {
      onProfileChanged();
    }

    @Override
    default void onFourth() {
      onBalanceChanged();
    }

    @Override
    default void onFifth() {
      onLocationChanged();
    }

    @Override
    default void onSixth() {
      onOrderChanged();
    }

    @Override
    default void onSeventh() {
      onShiftChanged();
    }

    /**
     * Slot eight, reached from notifyExpectedPaymentChanged through notifyEighth, lands here and
     * then in onExpectedPaymentChanged.
     */
    @Override
    default void onEighth() {
      onExpectedPaymentChanged();
    }

    @Override
    default void onNinth() {
      onTripChanged();
    }

    /** Default handling of each named callback: nothing. */
    final class DefaultImpls {
      private DefaultImpls() {
      }

      public static void onSettingsChanged(StorageListener listener) {
      }

      public static void onMessagesChanged(StorageListener listener) {
      }

      public static void onProfileChanged(StorageListener listener) {
      }

      public static void onBalanceChanged(StorageListener listener) {
      }

      public static void onLocationChanged(StorageListener listener) {
      }

      public static void onOrderChanged(StorageListener listener) {
      }

      public static void onShiftChanged(StorageListener listener) {
      }

      public static void onExpectedPaymentChanged(StorageListener listener) {
      }

      public static void onTripChanged(StorageListener listener) {
      }
    }
  }

  /**
   * Both methods take a StorageListener rather than an Observer, so only named-callback listeners
   * register through this side.
   */
  interface StorageSubscription {
    void addListener(StorageListener listener);

    void removeListener(StorageListener listener);
  }
}
