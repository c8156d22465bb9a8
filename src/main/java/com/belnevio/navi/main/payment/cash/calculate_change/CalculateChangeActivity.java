/*
 * Hosts the change-calculation screen: onCreate inflates the activity layout and puts a new
 * CalculateChangeFragment into the root container, and that fragment does the real work.
 */
package com.belnevio.navi.main.payment.cash.calculate_change;

import com.belnevio.navi.R;
import android.os.Bundle;
import android.view.View;

import com.belnevio.navi.base.core.BaseActivity;

import java.util.HashMap;

public final class CalculateChangeActivity extends BaseActivity {
    // Views already looked up, keyed by id
    private HashMap<Integer, View> viewCache;

    /**
     * The cache is created on first lookup; a null findViewById result is stored as null, but get
     * returns null for it, so that id is looked up again next time.
     */
    @Override
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_calculate_change);
        replaceFragment(new CalculateChangeFragment(), R.id.rootCalculateChangeActivity);
    }
}
