/*
 * Fills the tip info view with its title and information strings from a string provider, after
 * first running the presenter's default start. Once clear has run, the view and provider are null
 * and onResult shows nothing.
 */
package com.belnevio.navi.main.tip.info;

import com.belnevio.navi.R;
import com.belnevio.navi.base.core.StringProvider;

public final class TipPresenterImpl implements TipContract.TipPresenter {
    private TipContract.TipView view;
    private StringProvider resources;

    public TipPresenterImpl(TipContract.TipView view, StringProvider resources) {
        this.view = view;
        this.resources = resources;
    }

    @Override
    public void onResult() {
        // Runs the ResultView default before any text is shown.
        TipPresenterDefaults.start(this);
        TipContract.TipView tipView = this.view;
        if (tipView != null) {
            StringProvider strings = this.resources;
            String text;
            if (strings != null) {
                text = strings.getString(R.string.tip_title);
                // A non-null title is shown, then the information string is fetched the same way;
                // if the view was dropped in between, nothing more is shown.
                if (text != null) {
                    tipView.showTitle(text);
                    tipView = this.view;
                    if (tipView != null) {
                        strings = this.resources;
                        if (strings != null) {
                            text = strings.getString(R.string.tip_information);
                            if (text != null) {
                                tipView.showInformation(text);
                                return;
                            }
                        }

                        text = "";
                        tipView.showInformation(text);
                        return;
                    }

                    return;
                }
            }

            // Reached when the provider is null or returns no title: an empty title is shown, then
            // the information string, or an empty one if that is missing too.
            text = "";
            tipView.showTitle(text);
            tipView = this.view;
            if (tipView != null) {
                strings = this.resources;
                if (strings != null) {
                    text = strings.getString(R.string.tip_information);
                    if (text != null) {
                        tipView.showInformation(text);
                        return;
                    }
                }

                text = "";
                tipView.showInformation(text);
            }
        }

    }

    @Override
    public void clear() {
        StringProvider strings = this.resources;
        if (strings != null) {
            // The provider is cleared before both references are dropped.
            strings.clear();
        }

        this.view = null;
        this.resources = null;
    }
}
