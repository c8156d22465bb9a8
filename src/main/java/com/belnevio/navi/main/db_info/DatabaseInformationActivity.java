/*
 * Shows database contents as text rows, lets the user switch categories from a navigation drawer,
 * and lets the user wipe the database after a confirmation dialog. onCreate wires the views,
 * creates the adapter, gets a presenter from DatabaseInformationPresenterFactory and then calls
 * its onResult. From then on the presenter drives the screen through showItems, showMenuTitles,
 * showProgress, hideProgress and showMessage. Drawer taps and the dialog's confirm button are
 * forwarded to the presenter. onDestroy clears the presenter and sets it to null, so later events
 * find no presenter and are dropped. Views are looked up through findCachedView, which remembers
 * each found view by id.
 */
package com.belnevio.navi.main.db_info;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import com.belnevio.navi.R;
import com.belnevio.navi.base.codec.DialogExtensionsKt;

import java.util.HashMap;
import java.util.List;

/**
 * Activity which shows all information which are storage in database.
 */
public final class DatabaseInformationActivity extends AppCompatActivity implements DatabaseInformationContract.DatabaseInformationView {

    /**
     * A single shared listener that ignores clicks. Setting it on a view makes that view
     * clickable, so the view takes touches instead of passing them on to the views beneath it.
     */
    private static final class NoOpClickListener implements View.OnClickListener {

        static final NoOpClickListener INSTANCE = new NoOpClickListener();

        private NoOpClickListener() {
        }

        @Override
        public void onClick(View view) {
            // do nothing
        }
    }

    /**
     * Created in onCreate. showItems ignores data while this is null.
     */
    private DatabaseInfoAdapter adapter;

    /**
     * Set in onCreate and set back to null in onDestroy. Every call site checks it for null, so
     * events that arrive after destruction do nothing.
     */
    private DatabaseInformationContract.DatabaseInformationPresenter presenter;

    /**
     * The drawer's menu, taken in onCreate. It stays null if the layout has no navigationView, and
     * showMenuTitles then changes nothing.
     */
    private Menu menu;

    private NavigationView navigationView;

    /**
     * Maps each drawer item id to one presenter open call. It returns false for an item that is
     * already checked, so tapping the current category again neither reloads it nor changes the
     * selection. Any other tap returns true, which lets the drawer mark that item as checked.
     */
    private final NavigationView.OnNavigationItemSelectedListener navigationListener =
            new NavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    boolean itemSelected;

                    if (item.isChecked()) {
                        itemSelected = false;
                    } else {
                        switch (item.getItemId()) {
                            case R.id.expectedPayments:
                                // The presenter is null after onDestroy. The item is still
                                // reported as selected, so the drawer highlight moves even though
                                // nothing loads.
                                if (presenter != null) {
                                    presenter.openExpectedPayments();
                                }
                                itemSelected = true;
                                break;
                            case R.id.currentTrip:
                                if (presenter != null) {
                                    presenter.openCurrentTrip();
                                }
                                itemSelected = true;
                                break;
                            case R.id.tripInfo:
                                if (presenter != null) {
                                    presenter.openTripInfo();
                                }
                                itemSelected = true;
                                break;
                            case R.id.driverInfo:
                                if (presenter != null) {
                                    presenter.openDriverInfo();
                                }
                                itemSelected = true;
                                break;
                            case R.id.settings:
                                if (presenter != null) {
                                    presenter.openSettings();
                                }
                                itemSelected = true;
                                break;
                            case R.id.actualPayments:
                                if (presenter != null) {
                                    presenter.openActualPayments();
                                }
                                itemSelected = true;
                                break;
                            case R.id.cashPayments:
                                if (presenter != null) {
                                    presenter.openCashPayments();
                                }
                                itemSelected = true;
                                break;
                            case R.id.creditPayments:
                                if (presenter != null) {
                                    presenter.openCreditPayments();
                                }
                                itemSelected = true;
                                break;
                            case R.id.giftPayments:
                                if (presenter != null) {
                                    presenter.openGiftPayments();
                                }
                                itemSelected = true;
                                break;
                            case R.id.giftCards:
                                if (presenter != null) {
                                    presenter.openGiftCards();
                                }
                                itemSelected = true;
                                break;
                            case R.id.log:
                                if (presenter != null) {
                                    presenter.openLogs();
                                }
                                itemSelected = true;
                                break;
                            // An id not listed above is still reported as selected, so it becomes
                            // checked without any presenter call.
                            default:
                                itemSelected = true;
                                break;
                        }
                    }

                    return itemSelected;
                }
            };

    /**
     * Gives a fresh builder to block for setup, then creates and shows the dialog. All setup must
     * happen inside block, because create runs as soon as block returns.
     */
    private void showBuilderDialog(Function1<? super AlertDialog.Builder, Unit> block) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        block.invoke(builder);

        final AlertDialog dialog = builder.create();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "builder.create()");
        dialog.show();
    }

    @Override
    public void showMessage(@NotNull String message, Function0<Unit> block) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMenuTitles(@NotNull String expectedPaymentTitle,
                               @NotNull String actualPayment,
                               @NotNull String currentTripId,
                               @NotNull String tripInfoTitle,
                               @NotNull String driverInfoTitle,
                               @NotNull String settingInfoTitle,
                               @NotNull String logsTitle,
                               @NotNull String creditPayment,
                               @NotNull String cashPayment,
                               @NotNull String giftPayments,
                               @NotNull String giftCard) {
        Intrinsics.checkParameterIsNotNull(expectedPaymentTitle, "expectedPaymentTitle");
        Intrinsics.checkParameterIsNotNull(actualPayment, "actualPayment");
        Intrinsics.checkParameterIsNotNull(currentTripId, "currentTripId");
        Intrinsics.checkParameterIsNotNull(tripInfoTitle, "tripInfoTitle");
        Intrinsics.checkParameterIsNotNull(driverInfoTitle, "driverInfoTitle");
        Intrinsics.checkParameterIsNotNull(settingInfoTitle, "settingInfoTitle");
        Intrinsics.checkParameterIsNotNull(logsTitle, "logsTitle");
        Intrinsics.checkParameterIsNotNull(creditPayment, "creditPayment");
        Intrinsics.checkParameterIsNotNull(cashPayment, "cashPayment");
        Intrinsics.checkParameterIsNotNull(giftPayments, "giftPayments");
        Intrinsics.checkParameterIsNotNull(giftCard, "giftCard");

        // Each title is found by its drawer item id and set only when both the menu and the item
        // exist. A missing item is skipped, and the other titles still update. A call made before
        // onCreate has set menu changes nothing.
        if (this.menu != null) {
            final Menu safeMenu = this.menu;
            final MenuItem menuItem = safeMenu.findItem(R.id.expectedPayments);

            if (menuItem != null) {
                menuItem.setTitle(expectedPaymentTitle);
            }
        }

        if (this.menu != null) {
            final Menu safeMenu = this.menu;
            final MenuItem menuItem = safeMenu.findItem(R.id.actualPayments);

            if (menuItem != null) {
                menuItem.setTitle(actualPayment);
            }
        }

        // The currentTripId argument becomes the title of the current-trip drawer item.
        if (this.menu != null) {
            final Menu safeMenu = this.menu;
            final MenuItem menuItem = safeMenu.findItem(R.id.currentTrip);

            if (menuItem != null) {
                menuItem.setTitle(currentTripId);
            }
        }

        if (this.menu != null) {
            final Menu safeMenu = this.menu;
            final MenuItem menuItem = safeMenu.findItem(R.id.tripInfo);

            if (menuItem != null) {
                menuItem.setTitle(tripInfoTitle);
            }
        }

        if (this.menu != null) {
            final Menu safeMenu = this.menu;
            final MenuItem menuItem = safeMenu.findItem(R.id.driverInfo);

            if (menuItem != null) {
                menuItem.setTitle(driverInfoTitle);
            }
        }

        if (this.menu != null) {
            final Menu safeMenu = this.menu;
            final MenuItem menuItem = safeMenu.findItem(R.id.settings);

            if (menuItem != null) {
                menuItem.setTitle(settingInfoTitle);
            }
        }

        // The logs title goes to the item with id log. Its place in the parameter list differs
        // from its place in the drawer order used here.
        if (this.menu != null) {
            final Menu safeMenu = this.menu;
            final MenuItem menuItem = safeMenu.findItem(R.id.log);

            if (menuItem != null) {
                menuItem.setTitle(logsTitle);
            }
        }

        if (this.menu != null) {
            final Menu safeMenu = this.menu;
            final MenuItem menuItem = safeMenu.findItem(R.id.creditPayments);

            if (menuItem != null) {
                menuItem.setTitle(creditPayment);
            }
        }

        if (this.menu != null) {
            final Menu safeMenu = this.menu;
            final MenuItem menuItem = safeMenu.findItem(R.id.cashPayments);

            if (menuItem != null) {
                menuItem.setTitle(cashPayment);
            }
        }

        if (this.menu != null) {
            final Menu safeMenu = this.menu;
            final MenuItem menuItem = safeMenu.findItem(R.id.giftPayments);

            if (menuItem != null) {
                menuItem.setTitle(giftPayments);
            }
        }

        if (this.menu != null) {
            final Menu safeMenu = this.menu;
            final MenuItem menuItem = safeMenu.findItem(R.id.giftCards);

            if (menuItem != null) {
                menuItem.setTitle(giftCard);
            }
        }
    }

    @Override
    public void showItems(@NotNull List<String> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");

        // Data that arrives before onCreate has created the adapter is dropped, not queued.
        if (adapter != null) {
            final DatabaseInfoAdapter safeAdapter = adapter;
            safeAdapter.setItems(data);
        }
    }

    @Override
    public void hideProgress() {
        // GONE hides the overlay and removes it from layout, so it no longer takes taps meant for
        // the list and the button.
        final FrameLayout safeProgress = (FrameLayout) findCachedView(R.id.progressBar);
        Intrinsics.checkExpressionValueIsNotNull(safeProgress, "progressBar");
        safeProgress.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        // VISIBLE brings the overlay back. Its no-op click listener then takes the taps that would
        // reach the views beneath it.
        final FrameLayout safeProgress = (FrameLayout) findCachedView(R.id.progressBar);
        Intrinsics.checkExpressionValueIsNotNull(safeProgress, "progressBar");
        safeProgress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_database_information);

        // The setup passed to showBuilderDialog. It sets the confirmation message, a positive
        // button that asks the presenter to clear the database, and a negative button that only
        // shows a toast.
        final class ClearDatabaseDialog extends Lambda<Unit> implements Function1<AlertDialog.Builder, Unit> {
            ClearDatabaseDialog() {
                super(1);
            }

            public void buildDialog(@NotNull AlertDialog.Builder builder) {
                Intrinsics.checkParameterIsNotNull(builder, "$receiver");
                builder.setMessage("Are you sure you want delete all information with Database?");
                final class ConfirmClearAction extends Lambda<Unit> implements Function0<Unit> {
                    ConfirmClearAction() {
                        super(0);
                    }

                    public void clearDatabase() {
                        // Reads presenter when the button is pressed, not when the dialog is
                        // built. A dialog still on screen after onDestroy therefore sees null and
                        // does nothing.
                        DatabaseInformationContract.DatabaseInformationPresenter safePresenter = DatabaseInformationActivity.this.presenter;
                        if (safePresenter != null) {
                            safePresenter.clearDatabase();
                        }

                    }

                    @Override
                    public Unit invoke() {
                        clearDatabase();
                        return Unit.INSTANCE;
                    }
                }

                final class ShowNotClearedToast extends Lambda<Unit> implements Function0<Unit> {
                    final AlertDialog.Builder builder;
                    ShowNotClearedToast(AlertDialog.Builder builder) {
                        super(0);
                        this.builder = builder;
                    }

                    public void showNotCleared() {
                        // The builder's context is used for this toast.
                        Toast.makeText(builder.getContext(),
                                "Database not cleared", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public Unit invoke() {
                        showNotCleared();
                        return Unit.INSTANCE;
                    }
                }

                // Confirm path: runs ConfirmClearAction, which forwards to the presenter's
                // clearDatabase.
                DialogExtensionsKt.positiveButton(
                        builder,
                        0,
                        new ConfirmClearAction(),
                        1,
                        null);

                // Cancel path: only shows a toast, and the database is left as it was.
                DialogExtensionsKt.negativeButton(
                        builder,
                        0,
                        new ShowNotClearedToast(builder),
                        1,
                        null);
            }

            @Override
            public Unit invoke(AlertDialog.Builder builder) {
                buildDialog(builder);
                return Unit.INSTANCE;
            }
        }

        // Each tap builds a new ClearDatabaseDialog and a new dialog, so nothing is kept between
        // taps.
        final Button clearDatabase = (Button) findCachedView(R.id.clearDatabase);
        clearDatabase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseInformationActivity.this.showBuilderDialog(new ClearDatabaseDialog());
            }
        });

        // The progress overlay gets the no-op listener, so taps on it are taken while it is
        // visible.
        final FrameLayout progress = (FrameLayout) findCachedView(R.id.progressBar);
        final View.OnClickListener noOpClickListener = NoOpClickListener.INSTANCE;
        progress.setOnClickListener(noOpClickListener);

        // The drawer is optional here. If the layout lacks it, no listener is set, no item is
        // checked and menu stays null.
        navigationView = findViewById(R.id.navigationView);
        if (navigationView != null) {
            navigationView.setNavigationItemSelectedListener(navigationListener);
            // Expected payments is the first checked category. Tapping it again is ignored by
            // navigationListener until another item has been chosen.
            navigationView.setCheckedItem(R.id.expectedPayments);
        }
        menu = navigationView != null ? navigationView.getMenu() : null;

        final RecyclerView itemsList = (RecyclerView) findCachedView(R.id.itemsList);
        Intrinsics.checkExpressionValueIsNotNull(itemsList, "itemsList");
        itemsList.setLayoutManager(new LinearLayoutManager(this));

        // Created before the presenter, so items that onResult sends through showItems have an
        // adapter to land in.
        adapter = new DatabaseInfoAdapter();
        itemsList.setAdapter(adapter);

        final DatabaseInformationPresenterFactory presenterFactory = new DatabaseInformationPresenterFactory();

        // The activity is passed both as the view and as the FragmentActivity that the factory
        // needs.
        presenter = presenterFactory.createPresenter(DatabaseInformationActivity.this, this);

        if (presenter != null) {
            final DatabaseInformationContract.DatabaseInformationPresenter safePresenter = presenter;
            // Starts the presenter. This runs only after the views, listeners and adapter above
            // have been set up.
            safePresenter.onResult();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            final DatabaseInformationContract.DatabaseInformationPresenter safePresenter = presenter;
            // The presenter is cleared before the reference is dropped. The null set afterwards
            // makes the checks in navigationListener, showItems and the dialog skip any late
            // events.
            safePresenter.clear();
        }

        presenter = null;
    }

    // Looks up a view by id once and keeps it for later calls
    public View findCachedView(int id) {
        // The map is created on first use.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        View view = (View) viewCache.get(id);
        // A null result is stored as null too, so an id that isn't in the layout is looked up
        // again on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Raw map from view id to View, filled by findCachedView and kept for the life of the
     * activity.
     */
    private HashMap viewCache;
}
