/*
 * Covers the attendance screen that opens when the login lacks the new-attendance flag. It asks
 * for the clock-in places and today's records, clocks in with the device fix, and reloads the day.
 * device() and stop() set up the fix and clear it around the test.
 */
package com.dorrafen.psa.activity.tc.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.MainActivity1;
import com.dorrafen.psa.config.ResourceIds;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.ModuleNavigator;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The attendance module with the new attendance off: the day's clock-ins and the clock-in button. */
@RunWith(RobolectricTestRunner.class)
public class TcListMainActivityTest {

    private TestServer app;

    @Before
    public void device() {
        TestServer.locatedDevice();
    }

    @After
    public void stop() throws Exception {
        app.stop();
        TestServer.clearFix();
    }


    /**
     * Exact 480 by 2000 specs give the list a fixed size, and laying it out creates the view
     * holders the test reads; it is called again before each read.
     */
    private static RecyclerView rows(TcListMainActivity screen) {
        RecyclerView rows = (RecyclerView) screen.findViewById(R.id.tc_list_recycler);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000);
        return rows;
    }

    /** A fix within a clock-in place's range is sent under the place's name, and the day reloads with the record. */
    @Test
    public void aClockInAtAnAllowedPlaceIsSentUnderThePlaceNameAndShown() throws Exception {
        // finddefloc gives one place with precision 300 and an empty macid. tcrecords answers
        // EMPTY first, then with one record after the save.
        app = new TestServer()
                .reply("/app/tc/finddefloc", "{\"code\":\"2\",\"datas\":[{\"check\":\"1\",\"atltype\":\"1\",\"records\":["
                        + "{\"location\":\"Head office\",\"latitude\":\"39.9090\",\"longitude\":\"116.3970\",\"precision\":\"300\",\"macid\":\"\"}]}]}")
                .reply("/app/tc/tcrecords", TestServer.EMPTY,
                        "{\"code\":\"2\",\"datas\":[{\"reqid\":\"C1\",\"time\":\"0902\",\"location\":\"Head office\"}]}")
                .reply("/app/tc/save", "{\"code\":\"0\"}");
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class, app.logIn()).setup().get();
        TestServer.idle(300);
        new ModuleNavigator().navigate(main, ModuleNavigator.wokPrefix + ResourceIds.resIdLowerE);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(TcListMainActivity.class.getName(), opened.getComponent().getClassName());
        TcListMainActivity screen = Robolectric.buildActivity(TcListMainActivity.class, opened).setup().get();

        // The places are asked for with source 0, and the records with today's date.
        assertEquals("0", app.query(app.await("/app/tc/finddefloc", 1)).get("source"));
        assertEquals(AmountUtils.getToday(), app.query(app.await("/app/tc/tcrecords", 1)).get("date"));
        // The first, EMPTY records reply leaves the list with no rows.
        assertEquals(0, rows(screen).getAdapter().getItemCount());

        // The clock-in is expected under "Head office" because the fix, at 39.9087 / 116.3975,
        // lies about 54 m from 39.9090 / 116.3970, inside precision 300.
        screen.findViewById(R.id.tc_list_checkin).performClick();
        TestServer.run(1500);
        Map<String, String> sent = app.fields(app.await("/app/tc/save", 1));
        assertEquals("Head office", sent.get("location"));
        assertEquals("39.9087", sent.get("latitude"));
        assertEquals("116.3975", sent.get("longitude"));
        assertEquals(AmountUtils.getToday(), sent.get("date"));

        // The second records request is the reload after the save.
        app.await("/app/tc/tcrecords", 2);
        // The reload's answer reaches the adapter only after a while, so the test waits for one
        // row.
        TestServer.until(() -> rows(screen).getAdapter().getItemCount() == 1);
        View row = rows(screen).findViewHolderForAdapterPosition(0).itemView;
        // The record time 0902 is displayed as "09:02".
        assertEquals("09:02", ((TextView) row.findViewById(R.id.tc_list_time)).getText().toString());
        assertEquals("Head office", ((TextView) row.findViewById(R.id.tc_list_location)).getText().toString());
    }
}
