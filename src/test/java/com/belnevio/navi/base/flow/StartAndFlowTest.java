/*
 * Robolectric tests of start-up and of FlowNavigator's JSON map. The map is keyed by screen or
 * command name, then by "next" or "error" and an action key. Each entry gives a direction with a
 * type, activity or fragment, and a class name. Each test launches the app through Host and loads
 * a map with startFlowByName. It then triggers a direction through a FlowPresenter or the
 * navigator's listener, and checks what Host.follow or the fragment manager shows.
 */
package com.belnevio.navi.base.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.belnevio.navi.App;
import com.belnevio.navi.Host;
import com.belnevio.navi.R;
import com.belnevio.navi.base.core.FlowPresenter;
import com.belnevio.navi.base.request.BasicRequest;
import com.belnevio.navi.main.edit_flow.EditFlowActivity;
import com.belnevio.navi.main.splash.SplashScreenActivity;
import com.belnevio.navi.main.tip.info.TipFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start from the manifest and the navigation map's directions. */
@RunWith(RobolectricTestRunner.class)
public class StartAndFlowTest {

    /**
     * A plain field is enough for a fresh Host per test, since JUnit creates a new instance of the
     * class for each test method.
     */
    private final Host host = new Host();

    @Test
    public void theAppStartsListeningAndTheLauncherLeadsToTheIdleScreen() throws Exception {
        // The launcher's chain of started activities ends on SplashScreenActivity, which the other
        // tests treat as the idle screen.
        assertEquals(SplashScreenActivity.class, host.launch().getClass());
        assertNotNull(App.getPimService());
        Host.connectDevice();
    }

    @Test
    public void nextAndErrorDirectionsStartTheirScreens() throws Exception {
        Activity idle = host.launch();
        // In this map, next/edit opens EditFlowActivity, and the error default reopens
        // SplashScreenActivity.
        FlowNavigator.INSTANCE.startFlowByName("{\"SplashScreenActivity\":{"
                + "\"next\":{\"edit\":{\"type\":\"activity\",\"name\":\"" + EditFlowActivity.class.getName() + "\"}},"
                + "\"error\":{\"default\":{\"type\":\"activity\",\"name\":\"" + SplashScreenActivity.class.getName() + "\"}}}}");
        FlowPresenter flow = new FlowPresenter((FragmentActivity) idle, FlowNavigator.INSTANCE.getListener(), "SplashScreenActivity");
        flow.startFlowWithKey("edit");
        assertEquals(EditFlowActivity.class, host.follow().getClass());
        // stopFlow follows the error default, so SplashScreenActivity is started again on top of
        // EditFlowActivity.
        flow.stopFlow();
        assertEquals(SplashScreenActivity.class, host.follow().getClass());
    }

    @Test
    public void aFragmentDirectionPlacesTheFragmentAndClosesTheScreen() throws Exception {
        FragmentActivity idle = (FragmentActivity) host.launch();
        FlowNavigator.INSTANCE.startFlowByName("{\"SplashScreenActivity\":{\"next\":{\"info\":"
                + "{\"type\":\"fragment\",\"name\":\"" + TipFragment.class.getName() + "\"}}}}");
        new FlowPresenter(idle, FlowNavigator.INSTANCE.getListener(), "SplashScreenActivity").startFlowWithKey("info");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(idle.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof TipFragment);
        // A fragment direction taken through a screen's presenter puts the fragment into
        // content_frame and finishes that screen.
        assertTrue(idle.isFinishing());
    }

    @Test
    public void aCommandWithAFragmentDirectionPlacesTheFragmentAndKeepsTheScreen() throws Exception {
        FragmentActivity idle = (FragmentActivity) host.launch();
        FlowNavigator.INSTANCE.startFlowByName("{\"finishTrip\":{\"next\":{\"default\":"
                + "{\"type\":\"fragment\",\"name\":\"" + TipFragment.class.getName() + "\"}}}}");
        // A command name keys the map directly; fetchDirection is blocked on, then the looper is
        // idled so the fragment transaction can run.
        FlowNavigator.INSTANCE.getListener().fetchDirection(new BasicRequest("t6", "finishTrip")).blockingGet();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(idle.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof TipFragment);
        // Unlike the presenter path, the command path leaves the current screen open.
        assertFalse(idle.isFinishing());
    }

    @Test
    public void anUnknownActionHasNoScreenToStart() throws Exception {
        Activity idle = host.launch();
        try {
            // Any exception counts as a pass; only a normal return reaches fail.
            new FlowPresenter((FragmentActivity) idle, FlowNavigator.INSTANCE.getListener(), "SplashScreenActivity").startFlowWithKey("nowhere");
            fail("navigated without a rule");
        } catch (Exception expected) {
            // Class.forName("") of the empty direction fails.
        }
    }
}
