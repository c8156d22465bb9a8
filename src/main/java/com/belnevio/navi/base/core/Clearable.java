/*
 * Declares clear for objects that release what they hold; clearDefault is an empty default body.
 */
package com.belnevio.navi.base.core;

public interface Clearable {

    void clear();

    public final class ClearableDefaults {
        public static void clearDefault(Clearable clearable) {
        }
    }
}
