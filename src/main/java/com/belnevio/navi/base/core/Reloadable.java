/*
 * Contract for something that can refresh its content and release its state through clear; it does
 * not extend Clearable.
 */
package com.belnevio.navi.base.core;

public interface Reloadable {

    void onRefresh();

    void clear();

}
