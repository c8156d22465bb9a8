/*
 * Logs a device disconnection under the registration log tag. It is a stateless singleton that
 * RegistrationOnSubscribe's status listener runs as its disconnect action.
 */
package com.belnevio.navi.base.action;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.belnevio.navi.base.logging.LoggerHolder;

final class DeviceDisconnectedAction implements Function0<Unit> {
  public static final DeviceDisconnectedAction INSTANCE = new DeviceDisconnectedAction();

  @Override
  public Unit invoke() {
    logDisconnected();
    return Unit.INSTANCE;
  }

  public void logDisconnected() {
    LoggerHolder.INSTANCE.getLogger().logMessage(RegistrationAction.getActionName(RegistrationAction.INSTANCE), "Device Disconnected");
  }
}
