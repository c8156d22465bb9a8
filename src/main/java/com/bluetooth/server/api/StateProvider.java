/*
 * Exposes the current state code, which the worker loops poll to decide whether to continue.
 */
package com.bluetooth.server.api;

public interface StateProvider {

    int getState();
}
