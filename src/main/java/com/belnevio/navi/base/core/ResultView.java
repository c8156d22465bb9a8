/*
 * Adds a result callback to Clearable; the defaults helper gives empty bodies for onResult and for
 * cancel, which only delegates to clearDefault.
 */
package com.belnevio.navi.base.core;

public interface ResultView extends Clearable {

    void onResult();

    public final class ResultDefaults {
        public static void onResultDefault(ResultView resultView) {
        }

        public static void defaultCancel(ResultView resultView) {
            Clearable.ClearableDefaults.clearDefault((Clearable) resultView);
        }
    }

}
