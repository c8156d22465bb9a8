/*
 * Supplies the app's fixed and field-specific error texts through one shared Messages instance,
 * reached as ErrorMessages.messages.
 */
package com.belnevio.navi.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessages {

    /**
     * Single shared instance; Messages holds no state, so every caller gets the same texts from
     * it.
     */
    public static final Messages messages = new Messages(null);

    public static final class Messages {
        private Messages() {
        }

        /**
         * Public entry that only delegates to the private constructor; the marker argument is
         * ignored, so passing null, as the field above does, works.
         */
        public Messages(DefaultConstructorMarker marker) {
            this();
        }

        public final String paymentsCompletedError() {
            return "Have Completed Payments! Cannot Continue The Trip!";
        }

        public final String cardProcessingError() {
            return "Card Processing! Cannot Continue The Trip!";
        }

        public final String paymentFlowStartedError() {
            return "Payment Flow Already Started!";
        }

        /**
         * Interpolates the rule name, so "trip" yields "Undefined trip Navigation rule."; a null
         * argument here or in the field messages throws before any text is built.
         */
        public final String undefinedRuleMessage(String rule) {
            Intrinsics.checkParameterIsNotNull(rule, "rule");
            return "Undefined " + rule + " Navigation rule.";
        }

        public final String missedFieldMessage(String field) {
            Intrinsics.checkParameterIsNotNull(field, "field");
            return "Missed \"" + field + "\" Field!";
        }

        public final String invalidFieldMessage(String field) {
            Intrinsics.checkParameterIsNotNull(field, "field");
            return "Invalid \"" + field + "\" Field!";
        }

        public final String unknownError() {
            return "Unknown Error.";
        }
    }
}
