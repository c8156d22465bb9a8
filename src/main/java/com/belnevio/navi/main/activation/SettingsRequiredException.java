/*
 * Error signalling that location settings need changing; the presenter answers with the settings
 * dialog.
 */
package com.belnevio.navi.main.activation;

public  final class SettingsRequiredException extends Throwable {
    public SettingsRequiredException(String message) {
        super(message);
    }
}
