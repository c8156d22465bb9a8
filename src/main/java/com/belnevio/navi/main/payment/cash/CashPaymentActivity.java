/*
 * Hosts the cash payment screen by inflating the activity layout and placing a CashPaymentFragment
 * in the executeFragment container. findCachedView memoizes findViewById lookups by id.
 */
package com.belnevio.navi.main.payment.cash;

import android.os.Bundle;
import android.view.View;

import com.belnevio.navi.R;
import com.belnevio.navi.base.core.BaseActivity;

import java.util.HashMap;

public final class CashPaymentActivity extends BaseActivity {

    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_cash_payment);
        replaceFragment(new CashPaymentFragment(), R.id.executeFragment);
    }

    @Override
    public View findCachedView(int id) {
        // The map is created on first use. A null lookup is stored but reads back as null, so that
        // id is searched again next time.
        if (viewCache == null) viewCache = new HashMap<>();

        View view = (View) viewCache.get(id);

        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }
}
