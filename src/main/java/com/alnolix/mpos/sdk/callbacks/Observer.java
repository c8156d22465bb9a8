package com.alnolix.mpos.sdk.callbacks;

/**
 * Declares no methods, so any class can implement it unchanged.
 */
public interface Observer {

}
