/*
 * Debug screen that lists location updates. The constructor builds a presenter bound to this
 * activity. onCreate sets up the RecyclerView and adapter, then calls onResult, which starts
 * tracking. The Start and Stop menu items call into the presenter. onDestroy clears the presenter
 * and drops both references, so later updates are ignored.
 */
package com.belnevio.navi.base.location.location_test_activity;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.belnevio.navi.R;
import com.belnevio.navi.base.core.BaseActivity;

import java.util.HashMap;

public final class LocationTestActivity extends BaseActivity implements LocationTestContract.LocationTestView {

    private LocationTestContract.LocationTestPresenter presenter;
    private LocationsAdapter adapter;
    /**
     * Menu item ids. onCreateOptionsMenu adds items with these values and onOptionsItemSelected
     * matches on them: 1 for Start, 2 for Stop.
     */
    private  final int startItemId = 1;
    private  final int stopItemId = 2;

    private HashMap viewCache;

    public LocationTestActivity() {
        // Runs before onCreate, so the presenter exists while the adapter is still null.
        presenter=new LocationTestPresenterFactory().createPresenter(this);
    }

    @Override
    public void showLocation(Location location) {
        LocationsAdapter adapter = this.adapter;
        // The adapter is null before onCreate and after onDestroy, so locations that arrive then
        // are dropped.
        if (adapter != null) {
            adapter.addLocation(location);
        }
    }

    @Override
   public View findCachedView(int id) {

        // The map is created on the first lookup.
        if (this.viewCache == null) {
            this.viewCache =  new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        // A cache miss calls findViewById and stores the result. A null result is stored too, so
        // that id is looked up again on the next call.
        if (null == view) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }



    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.inflateContent(R.layout.activity_location_test);
        RecyclerView locationsList = (RecyclerView) findCachedView(R.id.locationsList);
        locationsList.setLayoutManager(new LinearLayoutManager((Context)this));
        locationsList = (RecyclerView)this.findCachedView(R.id.locationsList);
        this.adapter = new LocationsAdapter(locationsList);
        LocationTestContract.LocationTestPresenter presenter = this.presenter;
        if (presenter != null) {
            // Called only after the adapter exists. This call makes the presenter the tracker's
            // listener and starts tracking, and the first updates go through showLocation.
            presenter.onResult();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
       MenuItem menuItem;
       if (menu != null) {
            // Both items are in group 0. Order 1 puts Start before Stop, which uses order 2.
            menuItem = menu.add(0, this.startItemId, 1, (CharSequence)"Start");
            if (menuItem != null) {
                // The item shows in the action bar when it fits.
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
        }
       if (menu != null) {
           menuItem = menu.add(0, this.stopItemId, 2, (CharSequence)"Stop");
           if (menuItem != null) {
               menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
           }
      }
     // Returning true makes the menu show.
     return true;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocationTestContract.LocationTestPresenter presenter = this.presenter;
        if (presenter != null) {
            // clear disposes pending start and stop subscriptions, stops the tracker and detaches
            // this view from the presenter.
            presenter.clear();
        }

        // With both fields null, later menu taps and showLocation calls do nothing.
        this.presenter = (LocationTestContract.LocationTestPresenter)null;
        this.adapter = (LocationsAdapter)null;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        final int id = item.getItemId();
       {
            LocationTestContract.LocationTestPresenter presenter;
            boolean handled = true;
            // Start and Stop return true even when the presenter is already null. Every other id
            // goes to the superclass.
            if (id == this.startItemId) {
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.start();
                    handled = true;
                }
            } else if (id == this.stopItemId) {
                 presenter = this.presenter;
                if (presenter != null) {
                    presenter.stop();
                    handled = true;
                }
            } else {
                 handled = super.onOptionsItemSelected(item);
            }
         return handled;
        }
    }


}
