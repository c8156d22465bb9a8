package com.belnevio.navi.base.storage.observer;

import app.jvm.collections.i;
import app.jvm.collections.j;
import b.l;

import com.belnevio.navi.base.storage.observer.ObserverContract.Observer;

/**
 * Stateless singleton that forwards one notification to Observer.onFourth. a(Object) must receive
 * an Observer, or it throws ClassCastException.
 */
final class CallFourth extends j implements b.c.a.b_2 {

  public void invoke(Observer receiver) {
    i.b(receiver, "$receiver");
    receiver.onFourth();
  }

  CallFourth() {
    super(1);
  }

  @Override
  public Object a(Object o) {
    invoke((Observer) o);
    return l.a;
  }

  public static final CallFourth INSTANCE = new CallFourth();
}
