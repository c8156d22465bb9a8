/*
 * Base activity that lays out a shared toolbar and content container and lets subclasses put their
 * own layout or fragments into it. onCreate must run first: it sets the base layout, installs the
 * toolbar as the action bar and registers the activity as the app delegate. Only after that can
 * inflateContent and findCachedView find the container and toolbar. Views found by id are memoized
 * in a per-activity map. The debug menu items either open a tool activity or forward to the shared
 * reporter in Config.
 */
package com.belnevio.navi.base.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.App;
import com.belnevio.navi.R;
import com.belnevio.navi.ResourceIds;
import com.belnevio.navi.base.Config;
import com.belnevio.navi.base.location.location_test_activity.LocationTestActivity;
import com.belnevio.navi.main.db_info.DatabaseInformationActivity;
import com.belnevio.navi.main.edit_flow.EditFlowActivity;

import java.util.HashMap;

public class BaseActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Id-to-view memo, created on first lookup and never cleared, so a view stays cached for the
     * activity's lifetime even if the content is replaced.
     */
    private HashMap viewCache;
    /**
     * Fixed at 0.35 in the constructor and read through getScrimAlpha.
     */
    private final double scrimAlpha;

    protected final void replaceFragment(android.support.v4.app.Fragment fragment, int containerId) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        // Uses commit, so the replacement runs asynchronously; any fragment already in containerId
        // is removed.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    public final void showDialog(kotlin.jvm.functions.Function1<? super android.support.v7.app.AlertDialog.Builder, kotlin.Unit> dialogBuilder) {
        Intrinsics.checkParameterIsNotNull(dialogBuilder, "dialogBuilder");
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder((Context) this);
        // The caller's function configures the builder first; the dialog is created and shown only
        // after it returns.
        dialogBuilder.invoke(builder);
        android.support.v7.app.AlertDialog dialog = builder.create();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "builder.create()");
        dialog.show();
    }

    public final void inflateContent(int layout) {
        // Attaches the layout as a child of the base container, so it depends on onCreate having
        // already set activity_base.
        LayoutInflater.from((Context) this).inflate(layout, (CoordinatorLayout) findCachedView(ResourceIds.Id.baseContainer));
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View) this.viewCache.get(id);
        // A missing view yields null, which is stored but still misses on the next get, so absent
        // ids are looked up afresh on each call.
        if (cachedView == null) {
            cachedView = findViewById(id);
            this.viewCache.put(id, cachedView);
        }
        return cachedView;
    }

    public final double getScrimAlpha() {
        return this.scrimAlpha;
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_base);
        // Fetched through the cache, so the toolbar stays memoized from here on.
        setSupportActionBar((Toolbar) findCachedView(ResourceIds.Id.toolbar));
        // Registers this activity as the app's delegate each time an activity is created.
        App.Companion.setDelegate(this);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_debug, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Three items pick a tool activity to start after the switch; the six reporter items
        // return early, and unknown ids go to the superclass.
        switch (item.getItemId()) {
            case ResourceIds.Id.editFlow:
                intent = new Intent((Context) this, EditFlowActivity.class);
                break;
            case ResourceIds.Id.finishTrip:
                Config.reporter.handleFinishTrip();
                return true;
            case ResourceIds.Id.gpsTest:
                intent = new Intent((Context) this, LocationTestActivity.class);
                break;
            case ResourceIds.Id.paymentRequest:
                Config.reporter.handlePaymentRequest();
                return true;
            case ResourceIds.Id.paymentStatus:
                Config.reporter.handlePaymentStatus();
                return true;
            case ResourceIds.Id.pimStatus:
                Config.reporter.handlePimStatus();
                return true;
            case ResourceIds.Id.showDatabaseInfo:
                intent = new Intent((Context) this, DatabaseInformationActivity.class);
                break;
            case ResourceIds.Id.startTrip:
                Config.reporter.handleStartTrip();
                return true;
            case ResourceIds.Id.updateTrip:
                Config.reporter.handleUpdateTrip();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        startActivity(intent);
        return true;
    }

    public BaseActivity() {
        this.scrimAlpha = 0.35d;
    }
}
