package com.belnevio.navi.base.storage;

/**
 * Forwards run() to the wrapped action's invoke() and drops whatever it returns.
 */
final class FunctionAction implements io.reactivex.functions.Action {
  final kotlin.jvm.functions.Function0 action;

  FunctionAction(kotlin.jvm.functions.Function0 action) {
    this.action = action;
  }

  @Override
  public final void run() {
    this.action.invoke();
  }
}
