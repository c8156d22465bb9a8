package com.alnolix.mpos.sdk.core;

/**
 * The answer to one gateway request, as handed to a ResultCallback.
 */
public class NetworkResponse {
}
