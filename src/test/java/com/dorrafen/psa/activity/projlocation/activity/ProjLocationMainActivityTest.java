/*
 * Checks that the clock-in module lists only the projects within reach of the device's position
 * fix, and that tapping a project's clock button sends a clock-in carrying that fix. The settings
 * reply gives a range of 500, and the second project lies far outside it, so only one row is
 * expected. The module is reached from the main screen through ModuleNavigator, and the screen it
 * asks for is built from the recorded intent.
 */
package com.dorrafen.psa.activity.projlocation.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.MainActivity1;
import com.dorrafen.psa.config.ResourceIds;
import com.dorrafen.psa.tool.ModuleNavigator;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Project clock-in: the module opens the projects in reach of the fix, and a project's clock button clocks in there. */
@RunWith(RobolectricTestRunner.class)
public class ProjLocationMainActivityTest {

    private TestServer app;

    @Before
    public void device() {
        // Gives the device a position fix before any screen asks for one.
        TestServer.locatedDevice();
    }

    @After
    public void stop() throws Exception {
        app.stop();
        // Removes the fix set in device(), so later tests start without it.
        TestServer.clearFix();
    }


    @Test
    public void aProjectInReachIsClockedInWithTheFix() throws Exception {
        app = new TestServer()
                .reply("/app/projlocation/projsetting", "{\"code\":\"2\",\"datas\":[{\"range\":\"500\",\"isstakeholder\":\"1\"}]}")
                .reply("/app/projlocation/joinlist", "{\"code\":\"2\",\"datas\":["
                        + "{\"proj\":\"P1\",\"projdesc\":\"Bridge\",\"latitude\":\"39.9090\",\"longitude\":\"116.3970\",\"item\":[]},"
                        + "{\"proj\":\"P2\",\"projdesc\":\"Far away\",\"latitude\":\"31.2304\",\"longitude\":\"121.4737\",\"item\":[]}]}")
                .reply("/app/projlocation/clock", "{\"code\":\"0\"}");
        // The main screen is built with the login intent, and its startup work is given 300 ms on
        // the next line before the module is opened.
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class, app.logIn()).setup().get();
        TestServer.idle(300);
        // The module key is the prefix joined to the resource id; navigation only records the
        // intent, which is read on the next line.
        new ModuleNavigator().navigate(main, ModuleNavigator.wokPrefix + ResourceIds.resIdI);
        Intent screen = shadowOf(main).getNextStartedActivity();
        assertEquals(ProjLocationMainActivity.class.getName(), screen.getComponent().getClassName());
        ProjLocationMainActivity clockIn = Robolectric.buildActivity(ProjLocationMainActivity.class, screen).setup().get();
        app.await("/app/projlocation/projsetting", 1);
        // The join list is awaited only after the settings request and 1500 ms of run time, so the
        // screen has had the range it filters by.
        TestServer.run(1500);
        app.await("/app/projlocation/joinlist", 1);

        RecyclerView rows = (RecyclerView) clockIn.findViewById(R.id.ts_area_recycler);
        // Two projects come back, but only the one near the fix stays, so the count settles at 1.
        TestServer.until(() -> rows.getAdapter().getItemCount() == 1);
        // Zero measure specs are enough here, because the fixed layout bounds below are what
        // create the view holders.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_clock).performClick();
        Map<String, String> sent = app.form(app.await("/app/projlocation/clock", 1));
        assertEquals("P1", sent.get("proj"));
        assertEquals("0", sent.get("clockinouttype"));
        // The sent latitude 39.9087 differs from the project's 39.9090, which shows the clock-in
        // carries the device fix and not the project's stored position.
        assertEquals("39.9087", sent.get("latitude"));
        // The location text comes with the device fix, not from any server reply.
        assertEquals("1 Main Street", sent.get("location"));
    }
}
