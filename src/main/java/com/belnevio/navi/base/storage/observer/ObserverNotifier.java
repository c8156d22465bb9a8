/*
 * Keeps an ordered list of Observers and broadcasts one of nine events to them. Each notifyX
 * method passes the matching stateless CallX singleton to notifyObservers, which invokes it on
 * each registered observer in registration order. addObserver ignores an observer that is already
 * present, so an observer receives each event once. removeObserver drops it, and does nothing if
 * it is absent.
 */
package com.belnevio.navi.base.storage.observer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.belnevio.navi.base.storage.observer.ObserverContract.Notifier;
import com.belnevio.navi.base.storage.observer.ObserverContract.Observer;

import java.util.ArrayList;
import java.util.List;

public final class ObserverNotifier implements Notifier {

  /**
   * Observers must not be added or removed from inside a callback, because the for-each iterator
   * over the ArrayList can then throw ConcurrentModificationException.
   */
  private final void notifyObservers(kotlin.jvm.functions.Function1<? super Observer, Unit> action) {
    for (Observer receiver : observers) {
      action.invoke(receiver);
    }
  }

  @Override
  public void notifyFirst() {
    notifyObservers(CallFirst.INSTANCE);
  }    

  @Override
  public void addObserver(Observer observer) {
    Intrinsics.checkParameterIsNotNull(observer, "observer");
    // contains uses equals, so an observer equal to one already registered is not added a second
    // time.
    if (!observers.contains(observer)) {
      observers.add(observer);
    }
  }

  @Override
  public void notifySecond() {
    notifyObservers(CallSecond.INSTANCE);
  }    

  @Override
  public void removeObserver(Observer observer) {
    Intrinsics.checkParameterIsNotNull(observer, "observer");
    observers.remove(observer);
  }

  @Override
  public void notifyThird() {
    notifyObservers(CallThird.INSTANCE);
  }    

  @Override
  public void notifyFourth() {
    notifyObservers(CallFourth.INSTANCE);
  }    

  @Override
  public void notifyFifth() {
    notifyObservers(CallFifth.INSTANCE);
  }    

  @Override
  public void notifySixth() {
    notifyObservers(CallSixth.INSTANCE);
  }    

  @Override
  public void notifySeventh() {
    notifyObservers(CallSeventh.INSTANCE);
  }    

  @Override
  public void notifyEighth() {
    notifyObservers(CallEighth.INSTANCE);
  }    

  @Override
  public void notifyNinth() {
    notifyObservers(CallNinth.INSTANCE);
  }

  private final List<Observer> observers = new ArrayList<>();
}
