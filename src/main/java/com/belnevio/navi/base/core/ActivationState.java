/*
 * Lists the four activation states, each paired with a lowercase string form held in value, such
 * as "not_activated" for NOT_ACTIVATED.
 */
package com.belnevio.navi.base.core;

import kotlin.jvm.internal.Intrinsics;

public enum ActivationState {

    ACTIVATED("activated"),
    DEACTIVATED("deactivated"),
    EXPIRED("expired"),
    NOT_ACTIVATED("not_activated");

    private final String value;

    ActivationState(String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.value = value;
    }

}
