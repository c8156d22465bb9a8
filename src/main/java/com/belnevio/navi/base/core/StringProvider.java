/*
 * String lookup by resource id, plain or formatted, that can be cleared once it is no longer
 * needed.
 */
package com.belnevio.navi.base.core;

public interface StringProvider extends Clearable {

    String getString(int id);

    String getString(int id, Object... args);

}
