/*
 * Hosts the custom tip screen: on creation it sets the activity layout and places a
 * CustomTipFragment into its container, and it keeps its own lazily built cache of looked-up
 * views.
 */
package com.belnevio.navi.main.tip.custom_tip;

import android.os.Bundle;
import android.view.View;

import com.belnevio.navi.R;
import com.belnevio.navi.base.core.BaseActivity;

import java.util.HashMap;

public final class CustomTipActivity extends BaseActivity {
    private HashMap viewCache;

    @Override
    public View findCachedView(int id) {
        // The map is created on first lookup; an id whose lookup found nothing is stored as null
        // and is looked up again on the next call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.inflateContent(R.layout.activity_custom_tip);
        this.replaceFragment(new CustomTipFragment(), R.id.tipContainerFrameLayout);
    }
}
