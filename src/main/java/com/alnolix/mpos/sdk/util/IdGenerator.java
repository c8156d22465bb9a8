/*
 * Turns a random UUID into an id by dropping its four hyphens, so 36 - 4 = 32 characters remain.
 */
package com.alnolix.mpos.sdk.util;

import java.util.UUID;

/**
 * Makes the correlation ids that tie a request to its log entries and response.
 */
public final class IdGenerator {

    private IdGenerator() {
    }

    /**
     * @return a new id of 32 hex digits
     */
    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
