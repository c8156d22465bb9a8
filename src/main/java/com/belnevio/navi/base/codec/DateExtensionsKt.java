/*
 * Formats a Date as 24-hour hours and minutes in the default locale.
 */
package com.belnevio.navi.base.codec;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateExtensionsKt {

    public static final String toHourMinute(Date receiver){
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // A new formatter is made per call and uses the default time zone; HH is the 0-23 hour, so
        // five past two in the afternoon prints as "14:05".
        String formatted = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(receiver);
        Intrinsics.checkExpressionValueIsNotNull(formatted, "SimpleDateFormat(\"HH:mm\"\u2026etDefault()).format(this)");
        return formatted;
    }
}
