// Stands in for the SDK native layer's page callback (com.alnolix.mpos.sdk.jni.NativeCallback).
package com.alnolix.mpos.sdk.jni;

public interface NativeCallback {
    /** The secure card entry page, as HTML. */
    void onPageReady(String page);
}
