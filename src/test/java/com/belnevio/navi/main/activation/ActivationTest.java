/*
 * Drives the activation form, which the launch screen's "activationFailed" direction opens, and
 * checks what it shows and when Done can be used. open stores a device id in the secure settings,
 * launches the app and starts that direction by hand. await and text poll the main looper until a
 * value appears, because the form fills itself in asynchronously. One test changes the setting
 * before pressing the retry dialog's button, and the other toggles the two input fields.
 */
package com.belnevio.navi.main.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.belnevio.navi.Host;
import com.belnevio.navi.R;
import com.belnevio.navi.base.core.FlowPresenter;
import com.belnevio.navi.base.flow.FlowNavigator;

import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The activation form, reached through the launch's "activationFailed" direction. */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

    private final Host host = new Host();

    /**
     * The id is stored before launch, so the first load on the form reads this value.
     */
    private Activity open(String deviceId) throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        Activity idle = host.launch();
        // Starts the direction directly from a presenter keyed as the launch screen, instead of
        // waiting for a real activation failure.
        new FlowPresenter((FragmentActivity) idle, FlowNavigator.INSTANCE.getListener(), "LaunchActivity").startFlowWithKey("activationFailed");
        Activity activation = host.follow();
        assertEquals(ActivationActivity.class, activation.getClass());
        return activation;
    }

    /**
     * Idles the main looper and polls up to 150 times at 20 ms (about 3 seconds), returning the
     * first non-null value. The supplier is called twice on success, so it must give the same
     * answer on repeated calls.
     */
    private static <T> T await(Supplier<T> value) throws Exception {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (value.get() != null) {
                return value.get();
            }
            Thread.sleep(20);
        }
        throw new AssertionError("nothing shown");
    }

    private static String text(Activity activity, int id) throws Exception {
        return await(() -> {
            CharSequence text = ((TextView) activity.findViewById(id)).getText();
            // Empty text is reported as null, so await keeps waiting until the form has actually
            // filled the view.
            return text.length() > 0 ? text.toString() : null;
        });
    }

    @Test
    public void theFormShowsTheDeviceIdAfterARetry() throws Exception {
        Activity activation = open("");
        AlertDialog retry = (AlertDialog) await(ShadowDialog::getLatestDialog);
        assertEquals("Unable to load the trip card info.", ((TextView) retry.findViewById(android.R.id.message)).getText().toString());
        // The id changes before retry is pressed, so seeing "a1b2c3d4" proves that the retry read
        // the setting again.
        Settings.Secure.putString(activation.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("a1b2c3d4", text(activation, R.id.imeiTextView));
    }

    @Test
    public void doneIsEnabledOnlyWhileCodeAndPlateAreFilled() throws Exception {
        Activity activation = open("a1b2c3d4");
        EditText code = activation.findViewById(R.id.activationCodeEditText);
        EditText plate = activation.findViewById(R.id.licensePlateEditText);
        // Done starts disabled; it becomes enabled only while both the code and the plate are
        // non-empty, and clearing either one disables it again.
        assertFalse(activation.findViewById(R.id.doneButton).isEnabled());
        code.setText("AC-7");
        plate.setText("");
        assertFalse(activation.findViewById(R.id.doneButton).isEnabled());
        plate.setText("7ABC123");
        assertTrue(activation.findViewById(R.id.doneButton).isEnabled());
        code.setText("");
        assertFalse(activation.findViewById(R.id.doneButton).isEnabled());
    }
}
