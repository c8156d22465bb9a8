package com.belnevio.navi.base.storage.observer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.belnevio.navi.base.storage.observer.ObserverContract.Observer;

/**
 * Stateless singleton that forwards one notification to Observer.onNinth. invoke(Object) must receive
 * an Observer, or it throws ClassCastException.
 */
final class CallNinth extends Lambda implements kotlin.jvm.functions.Function1 {

  public void invoke(Observer receiver) {
    Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
    receiver.onNinth();
  }

  CallNinth() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    invoke((Observer) o);
    return Unit.INSTANCE;
  }

  public static final CallNinth INSTANCE = new CallNinth();
}
