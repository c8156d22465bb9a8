package com.belnevio.navi.base.storage.observer;

import app.jvm.collections.i;
import app.jvm.collections.j;
import kotlin.Unit;

import com.belnevio.navi.base.storage.observer.ObserverContract.Observer;

/**
 * Stateless singleton that forwards one notification to Observer.onEighth. invoke(Object) must receive
 * an Observer, or it throws ClassCastException.
 */
final class CallEighth extends j implements kotlin.jvm.functions.Function1 {

  public void invoke(Observer receiver) {
    i.b(receiver, "$receiver");
    receiver.onEighth();
  }

  CallEighth() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    invoke((Observer) o);
    return Unit.INSTANCE;
  }

  public static final CallEighth INSTANCE = new CallEighth();
}
