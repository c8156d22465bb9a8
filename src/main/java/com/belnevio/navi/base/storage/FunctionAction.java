package com.belnevio.navi.base.storage;

/**
 * Forwards a() to the wrapped action and drops whatever it returns.
 */
final class FunctionAction implements a.a.d.a_2 {
  final b.c.a.a_2 action;

  FunctionAction(b.c.a.a_2 action) {
    this.action = action;
  }

  @Override
  public final void a() {
    this.action.a();
  }
}
