/*
 * Small integer helpers for amounts kept as whole hundredths: sign tests, two-decimal text
 * formatting and a digit count.
 */
package com.belnevio.navi.base.codec;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

public final class AmountUtilsKt {


    public static final boolean isNegative(int value) {
        return value < 0;
    }


    public static final boolean isNonPositive(int value) {
        return value <= 0;
    }


    /**
     * Divides by 100 and formats with two decimals in the default locale, so 1234 gives "12.34"
     * (or "12,34" where the comma is the separator) and -5 gives "-0.05".
     */
    public static final String formatPrice(int value) {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Object[] args = new Object[]{Double.valueOf((double) value / 100)};
        String formatted = java.lang.String.format("%.2f", Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull(formatted, "java.lang.String.format(format, *args)");
        return formatted;
    }


    /**
     * Counts characters of the decimal text, so a minus sign counts too: -12 gives 3.
     */
    public static final int digitCount(int value) {
        return String.valueOf(value).length();
    }
}
