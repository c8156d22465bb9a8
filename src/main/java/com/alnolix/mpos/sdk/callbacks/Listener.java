package com.alnolix.mpos.sdk.callbacks;

/**
 * Declares no methods and serves only as a parameter type, as in login.
 */
public interface Listener {

}
