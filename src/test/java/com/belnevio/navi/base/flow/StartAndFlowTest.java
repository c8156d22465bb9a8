package com.belnevio.navi.base.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.belnevio.navi.App;
import com.belnevio.navi.Host;
import com.belnevio.navi.base.core.FlowPresenter;
import com.belnevio.navi.main.edit_flow.EditFlowActivity;
import com.belnevio.navi.main.splash.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start from the manifest and the navigation map's directions. */
@RunWith(RobolectricTestRunner.class)
public class StartAndFlowTest {

    private final Host host = new Host();

    @Test
    public void theAppStartsListeningAndTheLauncherLeadsToTheIdleScreen() throws Exception {
        assertEquals(SplashScreenActivity.class, host.launch().getClass());
        assertNotNull(App.getPimService());
        Host.connectDevice();
    }

    @Test
    public void nextAndErrorDirectionsStartTheirScreens() throws Exception {
        Activity idle = host.launch();
        FlowNavigator.INSTANCE.startFlowByName("{\"SplashScreenActivity\":{"
                + "\"next\":{\"edit\":{\"type\":\"activity\",\"name\":\"" + EditFlowActivity.class.getName() + "\"}},"
                + "\"error\":{\"default\":{\"type\":\"activity\",\"name\":\"" + SplashScreenActivity.class.getName() + "\"}}}}");
        FlowPresenter flow = new FlowPresenter((FragmentActivity) idle, FlowNavigator.INSTANCE.getListener(), "SplashScreenActivity");
        flow.startFlowWithKey("edit");
        assertEquals(EditFlowActivity.class, host.follow().getClass());
        flow.stopFlow();
        assertEquals(SplashScreenActivity.class, host.follow().getClass());
    }

    @Test
    public void anUnknownActionHasNoScreenToStart() throws Exception {
        Activity idle = host.launch();
        try {
            new FlowPresenter((FragmentActivity) idle, FlowNavigator.INSTANCE.getListener(), "SplashScreenActivity").startFlowWithKey("nowhere");
            fail("navigated without a rule");
        } catch (Exception expected) {
            // Class.forName("") of the empty direction fails.
        }
    }
}
