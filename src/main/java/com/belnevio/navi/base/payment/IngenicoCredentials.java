/*
 * An immutable name and password pair, set once in the constructor and carried by IngenicoSettings
 * as its login.
 */
package com.belnevio.navi.base.payment;

/**
 * The user the SDK logs in with.
 */
public final class IngenicoCredentials {

    private final String userName;
    private final String userPassword;

    public IngenicoCredentials(String userName, String userPassword) {
        this.userName = userName;
        this.userPassword = userPassword;
    }

    public final String getUserName() {
        return userName;
    }

    public final String getUserPassword() {
        return userPassword;
    }
}
