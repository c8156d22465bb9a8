/*
 * An immutable holder for one folder path, stored as given with no null check.
 */
package com.alnolix.mpos.sdk.util;

/**
 * Tells the native layer where it may keep its files (firmwares and the like).
 */
public class NativeDelegate {

    private final String folderPath;

    public NativeDelegate(String folderPath) {
        this.folderPath = folderPath;
    }
}
