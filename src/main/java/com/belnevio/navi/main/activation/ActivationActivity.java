/*
 * Android screen for device activation: it shows the IMEI and support number, enables the done
 * button once both input fields hold text, and shows the enable-location and retry dialogs that a
 * presenter asks for. onCreate inflates the layout, wires the done button, builds the presenter
 * through ActivationPresenterFactory and calls onResult, which subscribes to the text streams and
 * starts loading. Each view method looks its widget up through findCachedView, which memoizes
 * findViewById in a map. onDestroy clears the presenter and nulls it, so later clicks, dialog
 * buttons and activity results reach no presenter.
 */
package com.belnevio.navi.main.activation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belnevio.navi.R;
import com.belnevio.navi.ResourceIds;
import com.belnevio.navi.base.core.BaseActivity;
import com.belnevio.navi.base.codec.DialogExtensionsKt;
import com.belnevio.navi.base.codec.ViewExtensionsKt;
import com.belnevio.navi.main.activation.ActivationContract.ActivationPresenter;

import java.util.HashMap;

public final class ActivationActivity extends BaseActivity implements ActivationContract.ActivationView {
    private ActivationPresenter presenter;

    /**
     * Lazily created map from boxed view id to View. An id that findViewById cannot find is stored
     * as null, so it is looked up again on every call.
     */
    private HashMap viewCache;

    @Override
    public void showImei(String imei) {
        TextView view = (TextView) findCachedView(ResourceIds.Id.imeiTextView);
        view.setText(imei);
    }

    @Override
    public void showSupportNumber(String number) {
        TextView view = (TextView) findCachedView(ResourceIds.Id.supportNumberTextView);
        view.setText(number);
    }

    @Override
    public void setDoneEnabled(boolean enabled) {
        Button view = (Button) findCachedView(ResourceIds.Id.doneButton);
        view.setEnabled(enabled);
    }

    @Override
    public io.reactivex.subjects.Subject<String> getActivationCodeChanges() {
        EditText view = (EditText) findCachedView(ResourceIds.Id.activationCodeEditText);
        return ViewExtensionsKt.textChanges(view);
    }

    @Override
    public io.reactivex.subjects.Subject<String> getLicensePlateChanges() {
        EditText view = (EditText) findCachedView(ResourceIds.Id.licensePlateEditText);
        return ViewExtensionsKt.textChanges(view);
    }

    /**
     * The request code is captured so that the settings screen's result comes back through
     * onActivityResult with the same value, which the presenter compares against its own code.
     */
    @Override
    public void showSettingsDialog(final int requestCode) {
        // Builder callback for showDialog: sets the enable-GPS message and a positive button that
        // opens the location settings.
        final class SettingsDialog extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public Object invoke(Object builder) {
                this.buildDialog((android.support.v7.app.AlertDialog.Builder) builder);
                return kotlin.Unit.INSTANCE;
            }

            final class OpenSettingsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
                @Override
                public Object invoke() {
                    this.openSettings();
                    return kotlin.Unit.INSTANCE;
                }

                public final void openSettings() {
                    // Returning from the location settings triggers onActivityResult with this
                    // requestCode, e.g. 4 from the presenter, which makes the presenter load
                    // again.
                    ActivationActivity.this.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), requestCode);
                }

                OpenSettingsAction() {
                    super(0);
                }
            }


            public final void buildDialog(android.support.v7.app.AlertDialog.Builder builder) {
                builder.setMessage(ActivationActivity.this.getString(R.string.activation_dialog_enable_gps_message));
                DialogExtensionsKt.positiveButton(builder, R.string.activation_dialog_btn_settings, new OpenSettingsAction());
            }

            SettingsDialog() {
                super(1);
            }
        }

        this.showDialog(new SettingsDialog());
    }

    /**
     * Shows a dialog built from the error message string whose positive button asks the presenter
     * to retry loading.
     */
    @Override
    public void showRetryDialog() {
        class RetryDialog extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
           RetryDialog() {
              super(1);
           }

           @Override
           public Object invoke(Object builder) {
              this.buildDialog((android.support.v7.app.AlertDialog.Builder) builder);
              return kotlin.Unit.INSTANCE;
           }

           public final void buildDialog(final android.support.v7.app.AlertDialog.Builder builder) {
              builder.setMessage(ActivationActivity.this.getString(R.string.error_unable_to_load_trip_card_info));

              class RetryAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
                 RetryAction() {
                    super(0);
                 }

                 @Override
                 public Object invoke() {
                    this.retry();
                    return kotlin.Unit.INSTANCE;
                 }

                 public final void retry() {
                    // The presenter is null after onDestroy, so a button tap on a dialog that
                    // outlives the activity does nothing.
                    ActivationPresenter current = ActivationActivity.this.presenter;
                    if (current != null) {
                       current.retry();
                    }

                 }
              }
              DialogExtensionsKt.positiveButton(builder, R.string.retry, new RetryAction());
           }
        }
        this.showDialog(new RetryDialog());
    }

    /**
     * Returns the cached view for the id, falling back to findViewById and caching that result;
     * the layout must already be inflated or the lookup finds nothing.
     */
    @Override
    public View findCachedView(int id) {
        if (this.viewCache==null) {
            viewCache = new HashMap();
        }

        View cached = (View)viewCache.get(id);
        View result = cached;
        if(cached == null) {
            View found = this.findViewById(id);
            viewCache.put(id, found);
            result = found;
        }
        return result;
    }

    /**
     * Only the request code is passed on; resultCode and data are not used, so the presenter
     * reloads whenever the code matches, whatever the settings screen returned.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivationPresenter current = this.presenter;
        if (current != null) {
            current.onActivityResult(requestCode);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation must come before any findCachedView call, since lookups depend on the inflated
        // layout.
        this.inflateContent(R.layout.activation_activity);
        ((Button)this.findCachedView(ResourceIds.Id.doneButton)).setOnClickListener(new View.OnClickListener() {
           @Override
           public final void onClick(View it) {
              // A click before the presenter is assigned below, or after onDestroy, finds null and
              // is ignored.
              ActivationPresenter current = ActivationActivity.this.presenter;
              if (current != null) {
                 current.onDoneClicked();
              }

           }
        });
        this.presenter = (new ActivationPresenterFactory()).create(this, this);
        ActivationPresenter current = this.presenter;
        if (current != null) {
            // onResult subscribes to the two text streams and starts the first device info load,
            // so it must run after the presenter exists.
            current.onResult();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivationPresenter current = this.presenter;
        if (current != null) {
            // Clearing disposes the presenter's subscriptions and releases the device info source;
            // nulling the field then makes all remaining callbacks no-ops.
            current.clear();
        }

        this.presenter = (ActivationPresenter)null;
    }
}
